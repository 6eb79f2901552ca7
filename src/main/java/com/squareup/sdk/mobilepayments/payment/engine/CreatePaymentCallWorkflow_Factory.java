/*
 * Creates CreatePaymentCallWorkflow instances from one PaymentServiceMessenger provider, mirroring
 * the complete-payment factory. The provider is stored once, and each get() fetches a messenger
 * and forwards it to newInstance. No scope name is recorded and no instance is cached, so every
 * get() builds a new workflow.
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
public final class CreatePaymentCallWorkflow_Factory implements Factory<CreatePaymentCallWorkflow> {
  private final Provider<PaymentServiceMessenger> serviceMessengerProvider;

  public CreatePaymentCallWorkflow_Factory(
      Provider<PaymentServiceMessenger> serviceMessengerProvider) {
    this.serviceMessengerProvider = serviceMessengerProvider;
  }

  @Override
  public CreatePaymentCallWorkflow get() {
    // The messenger is looked up on every call; if the provider throws, no workflow is created.
    return newInstance(serviceMessengerProvider.get());
  }

  public static CreatePaymentCallWorkflow_Factory create(
      Provider<PaymentServiceMessenger> serviceMessengerProvider) {
    return new CreatePaymentCallWorkflow_Factory(serviceMessengerProvider);
  }

  public static CreatePaymentCallWorkflow newInstance(
      PaymentServiceMessenger serviceMessenger) {
    return new CreatePaymentCallWorkflow(serviceMessenger);
  }
}
