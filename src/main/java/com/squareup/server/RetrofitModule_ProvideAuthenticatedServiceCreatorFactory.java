/*
 * Supplies the ServiceCreator from RetrofitModule.provideAuthenticatedServiceCreator. Each get()
 * resolves the Retrofit provider and has the module wrap it, so every call returns a new wrapper.
 */
package com.squareup.server;

import com.squareup.api.ServiceCreator;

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
public final class RetrofitModule_ProvideAuthenticatedServiceCreatorFactory implements Factory<ServiceCreator> {
  // Resolved only inside get(), so the Retrofit is looked up per request.
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideAuthenticatedServiceCreatorFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceCreator get() {
    return provideAuthenticatedServiceCreator(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideAuthenticatedServiceCreatorFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideAuthenticatedServiceCreatorFactory(retrofitProvider);
  }

  public static ServiceCreator provideAuthenticatedServiceCreator(Retrofit retrofit) {
    // INSTANCE reaches the Kotlin object; a null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideAuthenticatedServiceCreator(retrofit));
  }
}
