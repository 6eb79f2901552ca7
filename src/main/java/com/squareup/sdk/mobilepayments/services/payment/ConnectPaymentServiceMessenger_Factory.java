/*
 * Builds ConnectPaymentServiceMessenger from four providers: the payment service, a Base64
 * encoder, a factory for create-payment requests and an RxJava scheduler. Construction only stores
 * the providers. get resolves each one once per call, in parameter order. newInstance then passes
 * the values straight to the messenger constructor.
 */
package com.squareup.sdk.mobilepayments.services.payment;

import com.squareup.services.payment.PaymentService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Two qualifiers are recorded, BasedOnEnvironment and Main. Some of these dependencies therefore
 * come from qualified bindings rather than a plain lookup by type, and an unqualified binding of
 * the same type would not be the one injected.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment",
    "com.squareup.thread.Main"
})
@DaggerGenerated
public final class ConnectPaymentServiceMessenger_Factory implements Factory<ConnectPaymentServiceMessenger> {
  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<Base64Encoder> base64EncoderProvider;

  private final Provider<CreatePaymentRequestFactory> requestFactoryProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public ConnectPaymentServiceMessenger_Factory(
      Provider<PaymentService> paymentServiceProvider,
      Provider<Base64Encoder> base64EncoderProvider,
      Provider<CreatePaymentRequestFactory> requestFactoryProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
    this.base64EncoderProvider = base64EncoderProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public ConnectPaymentServiceMessenger get() {
    // The scheduler is resolved and passed on like any other value. No subscription or thread
    // switch happens in this factory, and a new messenger is built on each call.
    return newInstance(paymentServiceProvider.get(), base64EncoderProvider.get(), requestFactoryProvider.get(), mainSchedulerProvider.get());
  }

  public static ConnectPaymentServiceMessenger_Factory create(
      Provider<PaymentService> paymentServiceProvider,
      Provider<Base64Encoder> base64EncoderProvider,
      Provider<CreatePaymentRequestFactory> requestFactoryProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ConnectPaymentServiceMessenger_Factory(paymentServiceProvider, base64EncoderProvider, requestFactoryProvider, mainSchedulerProvider);
  }

  public static ConnectPaymentServiceMessenger newInstance(PaymentService paymentService,
      Base64Encoder base64Encoder, CreatePaymentRequestFactory requestFactory,
      Scheduler mainScheduler) {
    return new ConnectPaymentServiceMessenger(paymentService, base64Encoder, requestFactory, mainScheduler);
  }
}
