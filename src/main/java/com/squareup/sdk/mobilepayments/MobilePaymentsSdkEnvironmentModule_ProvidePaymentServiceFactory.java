/*
 * Binds the PaymentService interface by passing a SimplePaymentService to the environment module's
 * providePaymentService. Whatever that method returns is the object handed out wherever
 * PaymentService is requested.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.services.payment.PaymentService;
import com.squareup.services.payment.SimplePaymentService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class MobilePaymentsSdkEnvironmentModule_ProvidePaymentServiceFactory implements Factory<PaymentService> {
  // The concrete service is requested on each get() call, before the module sees it.
  private final Provider<SimplePaymentService> serviceProvider;

  public MobilePaymentsSdkEnvironmentModule_ProvidePaymentServiceFactory(Provider<SimplePaymentService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PaymentService get() {
    // Each call goes through the module again rather than reusing an earlier result.
    return providePaymentService(serviceProvider.get());
  }

  // Equivalent to the constructor; it only stores the provider.
  public static MobilePaymentsSdkEnvironmentModule_ProvidePaymentServiceFactory create(Provider<SimplePaymentService> serviceProvider) {
    return new MobilePaymentsSdkEnvironmentModule_ProvidePaymentServiceFactory(serviceProvider);
  }

  public static PaymentService providePaymentService(SimplePaymentService service) {
    // A null return from the module is rejected with NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkEnvironmentModule.INSTANCE.providePaymentService(service));
  }
}
