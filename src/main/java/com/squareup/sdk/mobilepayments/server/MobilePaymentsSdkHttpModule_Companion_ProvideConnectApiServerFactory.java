/*
 * A Dagger factory that makes a Server from the Environment's connectUrl through the module
 * companion's provideConnectApiServer. The binding is unscoped, so each get() reads the
 * Environment from its provider and constructs a new Server.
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
public final class MobilePaymentsSdkHttpModule_Companion_ProvideConnectApiServerFactory implements Factory<Server> {
  private final Provider<Environment> environmentProvider;

  public MobilePaymentsSdkHttpModule_Companion_ProvideConnectApiServerFactory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Server get() {
    return provideConnectApiServer(environmentProvider.get());
  }

  public static MobilePaymentsSdkHttpModule_Companion_ProvideConnectApiServerFactory create(Provider<Environment> environmentProvider) {
    return new MobilePaymentsSdkHttpModule_Companion_ProvideConnectApiServerFactory(environmentProvider);
  }

  // A component may call this with an Environment it already holds; a null from the module method
  // is turned into a NullPointerException.
  public static Server provideConnectApiServer(Environment environment) {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkHttpModule.Companion.provideConnectApiServer(environment));
  }
}
