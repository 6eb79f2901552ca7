/*
 * Dagger factory for the ConnectV2RefundService binding from the companion of RefundServiceModule.
 * get resolves a Retrofit and passes it to the static method. That method asks Retrofit for an
 * implementation of the refunds interface and throws NullPointerException if none comes back.
 */
package com.squareup.services.refund;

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
public final class RefundServiceModule_Companion_ConnectV2RefundServiceFactory implements Factory<ConnectV2RefundService> {
  private final Provider<Retrofit> retrofitProvider;

  public RefundServiceModule_Companion_ConnectV2RefundServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConnectV2RefundService get() {
    return connectV2RefundService(retrofitProvider.get());
  }

  public static RefundServiceModule_Companion_ConnectV2RefundServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RefundServiceModule_Companion_ConnectV2RefundServiceFactory(retrofitProvider);
  }

  public static ConnectV2RefundService connectV2RefundService(Retrofit retrofit) {
    // The method sits on the companion object, hence the call through
    // RefundServiceModule.Companion.
    return Preconditions.checkNotNullFromProvides(RefundServiceModule.Companion.connectV2RefundService(retrofit));
  }
}
