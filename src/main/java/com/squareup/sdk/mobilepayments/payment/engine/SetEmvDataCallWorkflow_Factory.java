/*
 * Provides SetEmvDataCallWorkflow instances for Dagger, each built around a
 * PaymentServiceMessenger obtained from a single provider.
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
public final class SetEmvDataCallWorkflow_Factory implements Factory<SetEmvDataCallWorkflow> {
  private final Provider<PaymentServiceMessenger> serviceMessengerProvider;

  public SetEmvDataCallWorkflow_Factory(Provider<PaymentServiceMessenger> serviceMessengerProvider) {
    this.serviceMessengerProvider = serviceMessengerProvider;
  }

  @Override
  public SetEmvDataCallWorkflow get() {
    // Queries the provider on every call and constructs a new workflow each time, with no caching
    // here.
    return newInstance(serviceMessengerProvider.get());
  }

  public static SetEmvDataCallWorkflow_Factory create(
      Provider<PaymentServiceMessenger> serviceMessengerProvider) {
    return new SetEmvDataCallWorkflow_Factory(serviceMessengerProvider);
  }

  /**
   * Direct construction for callers already holding a messenger.
   */
  public static SetEmvDataCallWorkflow newInstance(PaymentServiceMessenger serviceMessenger) {
    return new SetEmvDataCallWorkflow(serviceMessenger);
  }
}
