/*
 * Dagger module that binds RealDbTester as the DbTester implementation in LoggedInScope, so
 * anything injecting DbTester receives the scoped RealDbTester instance.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.dagger.LoggedInScope
import dagger.Binds
import dagger.Module
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(LoggedInScope::class)
@InternalBindingMarker(
    originClass = RealDbTester::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE
)
public interface RealDbTester_DbTester_LoggedInScope_BindingModule_0950afa8 {
  @Binds
  public fun bindDbTester(real: RealDbTester): DbTester
}
