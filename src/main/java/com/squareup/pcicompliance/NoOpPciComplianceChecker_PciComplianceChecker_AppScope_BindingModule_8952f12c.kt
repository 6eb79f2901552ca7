/*
 * Binds PciComplianceChecker in the app scope to the NoOpPciComplianceChecker object, so anything
 * that injects the interface gets a checker that reports every device as compliant.
 */
package com.squareup.pcicompliance

import com.squareup.dagger.AppScope
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = NoOpPciComplianceChecker::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = ""
)
public object NoOpPciComplianceChecker_PciComplianceChecker_AppScope_BindingModule_8952f12c {
  /**
   * Returns the same singleton object on every call.
   */
  @Provides
  public fun providePciComplianceChecker(): PciComplianceChecker = NoOpPciComplianceChecker
}
