/*
 * Builds RealAccountStatusInfoService from a Retrofit instance by calling its constructor
 * directly; Dagger generates this kind of factory for an injectable constructor instead of a
 * module method. Each get() constructs a new service, and newInstance lets code build one outside
 * the provider.
 */
package com.squareup.sdk.mobilepayments.account.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class RealAccountStatusInfoService_Factory implements Factory<RealAccountStatusInfoService> {
  private final Provider<Retrofit> retrofitProvider;

  public RealAccountStatusInfoService_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RealAccountStatusInfoService get() {
    return newInstance(retrofitProvider.get());
  }

  public static RealAccountStatusInfoService_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RealAccountStatusInfoService_Factory(retrofitProvider);
  }

  public static RealAccountStatusInfoService newInstance(Retrofit retrofit) {
    // There is no null check here, because a constructor cannot return null.
    return new RealAccountStatusInfoService(retrofit);
  }
}
