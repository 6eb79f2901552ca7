/*
 * A Dagger factory for the Server built from the Environment's apiUrl by the module companion's
 * provideServer. Without a scope, every get() resolves the Environment again and constructs a new
 * Server, so a different Environment yields a different base address.
 */
package com.squareup.sdk.mobilepayments.server;

import com.squareup.http.Server;
import com.squareup.sdk.mobilepayments.environment.Environment;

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
public final class MobilePaymentsSdkHttpModule_Companion_ProvideServerFactory implements Factory<Server> {
  private final Provider<Environment> environmentProvider;

  public MobilePaymentsSdkHttpModule_Companion_ProvideServerFactory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Server get() {
    return provideServer(environmentProvider.get());
  }

  public static MobilePaymentsSdkHttpModule_Companion_ProvideServerFactory create(Provider<Environment> environmentProvider) {
    return new MobilePaymentsSdkHttpModule_Companion_ProvideServerFactory(environmentProvider);
  }

  // A static entry the component can call directly; checkNotNullFromProvides rejects a null result
  // with a NullPointerException.
  public static Server provideServer(Environment environment) {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkHttpModule.Companion.provideServer(environment));
  }
}
