/*
 * Supplies RealCardreaderWorkflowRunnerFactory to Dagger. Each get() asks the stored provider for
 * a CardreaderWorkflow.Factory and passes it through newInstance to the constructor, so every
 * get() returns a new runner factory.
 */
package com.squareup.cardreaders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealCardreaderWorkflowRunnerFactory_Factory implements Factory<RealCardreaderWorkflowRunnerFactory> {
  // Not asked until get(), so making this factory asks nothing of the graph.
  private final Provider<CardreaderWorkflow.Factory> workflowFactoryProvider;

  public RealCardreaderWorkflowRunnerFactory_Factory(Provider<CardreaderWorkflow.Factory> workflowFactoryProvider) {
    this.workflowFactoryProvider = workflowFactoryProvider;
  }

  @Override
  public RealCardreaderWorkflowRunnerFactory get() {
    return newInstance(workflowFactoryProvider.get());
  }

  public static RealCardreaderWorkflowRunnerFactory_Factory create(Provider<CardreaderWorkflow.Factory> workflowFactoryProvider) {
    return new RealCardreaderWorkflowRunnerFactory_Factory(workflowFactoryProvider);
  }

  // Lets callers that already hold a workflow factory skip the provider.
  public static RealCardreaderWorkflowRunnerFactory newInstance(CardreaderWorkflow.Factory workflowFactory) {
    return new RealCardreaderWorkflowRunnerFactory(workflowFactory);
  }
}
