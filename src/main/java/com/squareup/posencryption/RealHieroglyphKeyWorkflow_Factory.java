/*
 * Supplies RealHieroglyphKeyWorkflow to Dagger from a HieroglyphKeyProvider and a
 * CoroutineContext. get() resolves both providers and passes them to newInstance, which calls the
 * workflow's constructor.
 */
package com.squareup.posencryption;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealHieroglyphKeyWorkflow_Factory implements Factory<RealHieroglyphKeyWorkflow> {
  // Typed as the HieroglyphKeyProvider interface, so the workflow receives whichever
  // implementation the graph binds, not necessarily RealHieroglyphKeyProvider.
  private final Provider<HieroglyphKeyProvider> keyProviderProvider;

  // The context handed to the workflow as ioContext. This factory does not check which dispatcher
  // it carries.
  private final Provider<CoroutineContext> ioContextProvider;

  public RealHieroglyphKeyWorkflow_Factory(Provider<HieroglyphKeyProvider> keyProviderProvider, Provider<CoroutineContext> ioContextProvider) {
    this.keyProviderProvider = keyProviderProvider;
    this.ioContextProvider = ioContextProvider;
  }

  @Override
  public RealHieroglyphKeyWorkflow get() {
    return newInstance(keyProviderProvider.get(), ioContextProvider.get());
  }

  public static RealHieroglyphKeyWorkflow_Factory create(Provider<HieroglyphKeyProvider> keyProviderProvider, Provider<CoroutineContext> ioContextProvider) {
    return new RealHieroglyphKeyWorkflow_Factory(keyProviderProvider, ioContextProvider);
  }

  public static RealHieroglyphKeyWorkflow newInstance(HieroglyphKeyProvider keyProvider, CoroutineContext ioContext) {
    return new RealHieroglyphKeyWorkflow(keyProvider, ioContext);
  }
}
