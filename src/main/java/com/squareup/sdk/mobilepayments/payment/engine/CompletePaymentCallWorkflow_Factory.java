/*
 * Creates CompletePaymentCallWorkflow instances from a single PaymentServiceMessenger provider.
 * get() asks the provider for a messenger each time and passes it to newInstance, while create()
 * is a static alternative to the constructor. With an empty @ScopeMetadata and no cached field,
 * every get() returns a new workflow.
 */
package com.squareup.sdk.mobilepayments.payment.engine;

import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CompletePaymentCallWorkflow_Factory implements Factory<CompletePaymentCallWorkflow> {
  private final Provider<PaymentServiceMessenger> serviceMessengerProvider;

  public CompletePaymentCallWorkflow_Factory(
      Provider<PaymentServiceMessenger> serviceMessengerProvider) {
    this.serviceMessengerProvider = serviceMessengerProvider;
  }

  @Override
  public CompletePaymentCallWorkflow get() {
    // Each call does a fresh messenger lookup, and the workflow receives whatever instance the
    // provider returns, shared or not.
    return newInstance(serviceMessengerProvider.get());
  }

  public static CompletePaymentCallWorkflow_Factory create(
      Provider<PaymentServiceMessenger> serviceMessengerProvider) {
    return new CompletePaymentCallWorkflow_Factory(serviceMessengerProvider);
  }

  public static CompletePaymentCallWorkflow newInstance(
      PaymentServiceMessenger serviceMessenger) {
    return new CompletePaymentCallWorkflow(serviceMessenger);
  }
}
