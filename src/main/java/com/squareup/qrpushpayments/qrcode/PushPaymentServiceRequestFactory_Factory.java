/*
 * Provides PushPaymentServiceRequestFactory, which needs only the push payment service. get reads
 * the provider on each call and passes the value to newInstance. The request factory class has no
 * scope, so each get builds a new one.
 */
package com.squareup.qrpushpayments.qrcode;

import com.squareup.qrpushpayments.service.PushPaymentService;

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
public final class PushPaymentServiceRequestFactory_Factory implements Factory<PushPaymentServiceRequestFactory> {
  // Read in get, not in the constructor, so the service is resolved only when a request factory is
  // built.
  private final Provider<PushPaymentService> serviceProvider;

  public PushPaymentServiceRequestFactory_Factory(Provider<PushPaymentService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PushPaymentServiceRequestFactory get() {
    return newInstance(serviceProvider.get());
  }

  public static PushPaymentServiceRequestFactory_Factory create(Provider<PushPaymentService> serviceProvider) {
    return new PushPaymentServiceRequestFactory_Factory(serviceProvider);
  }

  public static PushPaymentServiceRequestFactory newInstance(PushPaymentService service) {
    return new PushPaymentServiceRequestFactory(service);
  }
}
