/*
 * Dagger factory for the provideInternalConnectorFactory binding of the app-scope module. Every
 * get() calls the module object's method and returns the same NoopInternalConnectorFactory object.
 * The factory keeps no state, so create() hands out one shared instance from InstanceHolder, which
 * the JVM makes when that class is first loaded.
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
public final class NoopInternalConnectorFactory_InternalConnectorFactory_AppScope_BindingModule_737feb65_ProvideInternalConnectorFactoryFactory implements Factory<InternalConnectorFactory> {
  @Override
  public InternalConnectorFactory get() {
    return provideInternalConnectorFactory();
  }

  public static NoopInternalConnectorFactory_InternalConnectorFactory_AppScope_BindingModule_737feb65_ProvideInternalConnectorFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InternalConnectorFactory provideInternalConnectorFactory() {
    // checkNotNullFromProvides throws if the method returned null, but the Kotlin object it
    // returns is never null, so the check always passes here.
    return Preconditions.checkNotNullFromProvides(NoopInternalConnectorFactory_InternalConnectorFactory_AppScope_BindingModule_737feb65.INSTANCE.provideInternalConnectorFactory());
  }

  private static final class InstanceHolder {
    private static final NoopInternalConnectorFactory_InternalConnectorFactory_AppScope_BindingModule_737feb65_ProvideInternalConnectorFactoryFactory INSTANCE = new NoopInternalConnectorFactory_InternalConnectorFactory_AppScope_BindingModule_737feb65_ProvideInternalConnectorFactoryFactory();
  }
}
