/*
 * Dagger factory for the provideLocalFirmwareUpdateBuilder binding of the app-scope module. Every
 * get() calls the module object's method and returns the same NoopLocalFirmwareUpdateBuilder
 * object. The factory keeps no state, so create() hands out one shared instance from
 * InstanceHolder, which the JVM makes when that class is first loaded.
 */
package com.squareup.cardreaders;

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
public final class NoopLocalFirmwareUpdateBuilder_LocalFirmwareUpdateBuilder_AppScope_BindingModule_e29465d3_ProvideLocalFirmwareUpdateBuilderFactory implements Factory<LocalFirmwareUpdateBuilder> {
  @Override
  public LocalFirmwareUpdateBuilder get() {
    return provideLocalFirmwareUpdateBuilder();
  }

  public static NoopLocalFirmwareUpdateBuilder_LocalFirmwareUpdateBuilder_AppScope_BindingModule_e29465d3_ProvideLocalFirmwareUpdateBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalFirmwareUpdateBuilder provideLocalFirmwareUpdateBuilder() {
    // checkNotNullFromProvides throws if the method returned null, but the Kotlin object it
    // returns is never null, so the check always passes here.
    return Preconditions.checkNotNullFromProvides(NoopLocalFirmwareUpdateBuilder_LocalFirmwareUpdateBuilder_AppScope_BindingModule_e29465d3.INSTANCE.provideLocalFirmwareUpdateBuilder());
  }

  private static final class InstanceHolder {
    private static final NoopLocalFirmwareUpdateBuilder_LocalFirmwareUpdateBuilder_AppScope_BindingModule_e29465d3_ProvideLocalFirmwareUpdateBuilderFactory INSTANCE = new NoopLocalFirmwareUpdateBuilder_LocalFirmwareUpdateBuilder_AppScope_BindingModule_e29465d3_ProvideLocalFirmwareUpdateBuilderFactory();
  }
}
