/*
 * Dagger factory for the PciComplianceChecker binding. get() and the static
 * providePciComplianceChecker both call the module object's provider method. create() hands out
 * one shared factory held by InstanceHolder, and the factory takes no providers because the
 * binding has no dependencies.
 */
package com.squareup.pcicompliance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoOpPciComplianceChecker_PciComplianceChecker_AppScope_BindingModule_8952f12c_ProvidePciComplianceCheckerFactory implements Factory<PciComplianceChecker> {
  @Override
  public PciComplianceChecker get() {
    return providePciComplianceChecker();
  }

  public static NoOpPciComplianceChecker_PciComplianceChecker_AppScope_BindingModule_8952f12c_ProvidePciComplianceCheckerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PciComplianceChecker providePciComplianceChecker() {
    // checkNotNullFromProvides throws if the provider method returns null; here that method
    // returns the non-null NoOp object.
    return Preconditions.checkNotNullFromProvides(NoOpPciComplianceChecker_PciComplianceChecker_AppScope_BindingModule_8952f12c.INSTANCE.providePciComplianceChecker());
  }

  // INSTANCE is built when create() first touches InstanceHolder, through JVM class
  // initialisation, which runs once per class loader.
  private static final class InstanceHolder {
    private static final NoOpPciComplianceChecker_PciComplianceChecker_AppScope_BindingModule_8952f12c_ProvidePciComplianceCheckerFactory INSTANCE = new NoOpPciComplianceChecker_PciComplianceChecker_AppScope_BindingModule_8952f12c_ProvidePciComplianceCheckerFactory();
  }
}
