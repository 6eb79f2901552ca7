/*
 * Adapts EcrNfcCommWorkflow_Factory to the EcrNfcCommWorkflowFactory interface. create() forwards
 * to the delegate's get(), so each call builds a new EcrNfcCommWorkflow with dependencies resolved
 * again from its providers. Both static methods return one adapter wrapped in an InstanceFactory.
 */
package com.squareup.cardreaders;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class EcrNfcCommWorkflowFactory_Impl implements EcrNfcCommWorkflowFactory {
  private final EcrNfcCommWorkflow_Factory delegateFactory;

  EcrNfcCommWorkflowFactory_Impl(EcrNfcCommWorkflow_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EcrNfcCommWorkflow create() {
    return delegateFactory.get();
  }

  public static javax.inject.Provider<EcrNfcCommWorkflowFactory> create(EcrNfcCommWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new EcrNfcCommWorkflowFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<EcrNfcCommWorkflowFactory> createFactoryProvider(EcrNfcCommWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new EcrNfcCommWorkflowFactory_Impl(delegateFactory));
  }
}
