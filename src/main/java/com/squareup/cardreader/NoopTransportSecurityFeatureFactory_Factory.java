/*
 * Dagger factory for NoopTransportSecurityFeatureFactory, which needs no dependencies: get and
 * newInstance each build a new instance, while create always hands back one shared factory.
 */
package com.squareup.cardreader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoopTransportSecurityFeatureFactory_Factory implements Factory<NoopTransportSecurityFeatureFactory> {
  @Override
  public NoopTransportSecurityFeatureFactory get() {
    return newInstance();
  }

  public static NoopTransportSecurityFeatureFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoopTransportSecurityFeatureFactory newInstance() {
    return new NoopTransportSecurityFeatureFactory();
  }

  // The holder class defers building the shared factory until create first touches it.
  private static final class InstanceHolder {
    private static final NoopTransportSecurityFeatureFactory_Factory INSTANCE = new NoopTransportSecurityFeatureFactory_Factory();
  }
}
