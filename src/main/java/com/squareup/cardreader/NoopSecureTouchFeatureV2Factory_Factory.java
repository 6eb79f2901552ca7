/*
 * Dagger factory for NoopSecureTouchFeatureV2Factory, which takes no dependencies: each get or
 * newInstance call constructs a new one, and create always returns the same factory.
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
public final class NoopSecureTouchFeatureV2Factory_Factory implements Factory<NoopSecureTouchFeatureV2Factory> {
  @Override
  public NoopSecureTouchFeatureV2Factory get() {
    return newInstance();
  }

  public static NoopSecureTouchFeatureV2Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoopSecureTouchFeatureV2Factory newInstance() {
    return new NoopSecureTouchFeatureV2Factory();
  }

  // The shared factory is built when the holder class is first used by create.
  private static final class InstanceHolder {
    private static final NoopSecureTouchFeatureV2Factory_Factory INSTANCE = new NoopSecureTouchFeatureV2Factory_Factory();
  }
}
