/*
 * Lets the Dagger graph build CreateRefundCallWorkflow. It holds a provider for the refund
 * service, and on each get() it asks that provider for a service and constructs a new workflow
 * through newInstance.
 */
package com.squareup.sdk.mobilepayments.refund.engine;

import com.squareup.services.refund.SimpleRefundService;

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
public final class CreateRefundCallWorkflow_Factory implements Factory<CreateRefundCallWorkflow> {
  private final Provider<SimpleRefundService> refundServiceProvider;

  public CreateRefundCallWorkflow_Factory(Provider<SimpleRefundService> refundServiceProvider) {
    this.refundServiceProvider = refundServiceProvider;
  }

  @Override
  public CreateRefundCallWorkflow get() {
    return newInstance(refundServiceProvider.get());
  }

  // create and newInstance are static entry points: create wraps a provider, and newInstance takes
  // a ready service without using providers.
  public static CreateRefundCallWorkflow_Factory create(Provider<SimpleRefundService> refundServiceProvider) {
    return new CreateRefundCallWorkflow_Factory(refundServiceProvider);
  }

  public static CreateRefundCallWorkflow newInstance(SimpleRefundService refundService) {
    return new CreateRefundCallWorkflow(refundService);
  }
}
