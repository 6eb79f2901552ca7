/*
 * Adapts RealStoreAndForwardSecureSessionWorkflow_Factory to the workflow's Factory interface.
 * create() forwards to the delegate's get(), so each create() builds a new workflow with freshly
 * provided dependencies.
 */
package com.squareup.cardreaders;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class RealStoreAndForwardSecureSessionWorkflow_Factory_Impl implements RealStoreAndForwardSecureSessionWorkflow.Factory {
  private final RealStoreAndForwardSecureSessionWorkflow_Factory delegateFactory;

  RealStoreAndForwardSecureSessionWorkflow_Factory_Impl(RealStoreAndForwardSecureSessionWorkflow_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RealStoreAndForwardSecureSessionWorkflow create() {
    return delegateFactory.get();
  }

  /**
   * Wraps one Impl in an InstanceFactory, which returns that same Impl on every get(). The two
   * static methods differ only in the provider type they return.
   */
  public static javax.inject.Provider<RealStoreAndForwardSecureSessionWorkflow.Factory> create(RealStoreAndForwardSecureSessionWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new RealStoreAndForwardSecureSessionWorkflow_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RealStoreAndForwardSecureSessionWorkflow.Factory> createFactoryProvider(RealStoreAndForwardSecureSessionWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new RealStoreAndForwardSecureSessionWorkflow_Factory_Impl(delegateFactory));
  }
}
