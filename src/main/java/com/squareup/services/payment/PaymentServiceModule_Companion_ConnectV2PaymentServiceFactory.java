/*
 * Dagger factory for the ConnectV2PaymentService binding declared in the companion object of
 * PaymentServiceModule. get pulls a Retrofit from its provider and passes it to the static method.
 * That method has Retrofit create an implementation of the interface and rejects a null result.
 */
package com.squareup.services.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentServiceModule_Companion_ConnectV2PaymentServiceFactory implements Factory<ConnectV2PaymentService> {
  private final Provider<Retrofit> retrofitProvider;

  public PaymentServiceModule_Companion_ConnectV2PaymentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConnectV2PaymentService get() {
    return connectV2PaymentService(retrofitProvider.get());
  }

  public static PaymentServiceModule_Companion_ConnectV2PaymentServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new PaymentServiceModule_Companion_ConnectV2PaymentServiceFactory(retrofitProvider);
  }

  public static ConnectV2PaymentService connectV2PaymentService(Retrofit retrofit) {
    // The provider method lives on the companion, so it is reached through
    // PaymentServiceModule.Companion.
    return Preconditions.checkNotNullFromProvides(PaymentServiceModule.Companion.connectV2PaymentService(retrofit));
  }
}
