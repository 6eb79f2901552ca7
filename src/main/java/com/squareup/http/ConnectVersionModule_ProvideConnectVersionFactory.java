/*
 * Dagger factory that supplies the Connect API version string. create returns the one factory held
 * in its holder class. get calls provideConnectVersion, which reads the module's value through
 * INSTANCE, the singleton of the Kotlin object.
 */
package com.squareup.http;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectVersionModule_ProvideConnectVersionFactory implements Factory<String> {
  @Override
  public String get() {
    return provideConnectVersion();
  }

  public static ConnectVersionModule_ProvideConnectVersionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideConnectVersion() {
    // checkNotNullFromProvides throws if the module returns null. The module shown returns a
    // constant, so every call gives the same string.
    return Preconditions.checkNotNullFromProvides(ConnectVersionModule.INSTANCE.provideConnectVersion());
  }

  private static final class InstanceHolder {
    private static final ConnectVersionModule_ProvideConnectVersionFactory INSTANCE = new ConnectVersionModule_ProvideConnectVersionFactory();
  }
}
