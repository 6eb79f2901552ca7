/*
 * Supplies a ServiceCreator by passing the Retrofit from its provider to
 * RetrofitModule.INSTANCE.provideUnauthenticatedProtoServiceCreator. Its shape matches the other
 * ServiceCreator factories in this package, which differ only in the module method they call;
 * which Retrofit it receives is set by the provider given to create.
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
public final class RetrofitModule_ProvideUnauthenticatedProtoServiceCreatorFactory implements Factory<ServiceCreator> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideUnauthenticatedProtoServiceCreatorFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  // Resolves the Retrofit and calls the module each time; a null module result throws
  // NullPointerException instead of being returned.
  @Override
  public ServiceCreator get() {
    return provideUnauthenticatedProtoServiceCreator(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideUnauthenticatedProtoServiceCreatorFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideUnauthenticatedProtoServiceCreatorFactory(retrofitProvider);
  }

  public static ServiceCreator provideUnauthenticatedProtoServiceCreator(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideUnauthenticatedProtoServiceCreator(retrofit));
  }
}
