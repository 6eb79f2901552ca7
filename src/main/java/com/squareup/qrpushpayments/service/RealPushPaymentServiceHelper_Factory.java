/*
 * Builds RealPushPaymentServiceHelper from three providers: the raw push payment service used for
 * polling, the request factory used to create payments, and the properties factory used to pick a
 * type's server name. get reads all three anew each time. create wraps providers, and newInstance
 * calls the constructor directly with values.
 */
package com.squareup.qrpushpayments.service;

import com.squareup.qrpushpayments.PushPaymentTypePropertiesFactory;
import com.squareup.qrpushpayments.qrcode.PushPaymentServiceRequestFactory;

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
public final class RealPushPaymentServiceHelper_Factory implements Factory<RealPushPaymentServiceHelper> {
  private final Provider<PushPaymentService> serviceProvider;

  private final Provider<PushPaymentServiceRequestFactory> requestFactoryProvider;

  private final Provider<PushPaymentTypePropertiesFactory> typePropertiesFactoryProvider;

  public RealPushPaymentServiceHelper_Factory(Provider<PushPaymentService> serviceProvider, Provider<PushPaymentServiceRequestFactory> requestFactoryProvider, Provider<PushPaymentTypePropertiesFactory> typePropertiesFactoryProvider) {
    this.serviceProvider = serviceProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.typePropertiesFactoryProvider = typePropertiesFactoryProvider;
  }

  @Override
  public RealPushPaymentServiceHelper get() {
    // Order matches the constructor: service, request factory, properties factory. Each has a
    // different type, so a swap would not compile.
    return newInstance(serviceProvider.get(), requestFactoryProvider.get(), typePropertiesFactoryProvider.get());
  }

  public static RealPushPaymentServiceHelper_Factory create(Provider<PushPaymentService> serviceProvider, Provider<PushPaymentServiceRequestFactory> requestFactoryProvider, Provider<PushPaymentTypePropertiesFactory> typePropertiesFactoryProvider) {
    return new RealPushPaymentServiceHelper_Factory(serviceProvider, requestFactoryProvider, typePropertiesFactoryProvider);
  }

  public static RealPushPaymentServiceHelper newInstance(PushPaymentService service, PushPaymentServiceRequestFactory requestFactory, PushPaymentTypePropertiesFactory typePropertiesFactory) {
    return new RealPushPaymentServiceHelper(service, requestFactory, typePropertiesFactory);
  }
}
