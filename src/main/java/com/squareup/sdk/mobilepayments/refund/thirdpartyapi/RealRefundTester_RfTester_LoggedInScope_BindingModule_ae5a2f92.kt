/*
 * Contributes a Dagger module to LoggedInScope through Anvil that binds RealRefundTester as the
 * RfTester implementation.
 */
package com.squareup.sdk.mobilepayments.refund.thirdpartyapi

import com.squareup.dagger.LoggedInScope
import com.squareup.sdk.mobilepayments.refund.RfTester
import dagger.Binds
import dagger.Module
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(LoggedInScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = RealRefundTester::class,
  rank = -2147483648
)
public interface RealRefundTester_RfTester_LoggedInScope_BindingModule_ae5a2f92 {
  /**
   * Dagger satisfies every RfTester request with the injected RealRefundTester, with no provider
   * body.
   */
  @Binds
  public fun bindRfTester(real: RealRefundTester): RfTester
}
