/*
 * Supplies RealNfcTagDetector to Dagger with no dependencies. create() returns one shared factory,
 * while get() builds a new detector on each call.
 */
package com.squareup.cardreaders;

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
public final class RealNfcTagDetector_Factory implements Factory<RealNfcTagDetector> {
  @Override
  public RealNfcTagDetector get() {
    return newInstance();
  }

  public static RealNfcTagDetector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealNfcTagDetector newInstance() {
    return new RealNfcTagDetector();
  }

  // Made when create() first touches this holder, through JVM class initialization.
  private static final class InstanceHolder {
    private static final RealNfcTagDetector_Factory INSTANCE = new RealNfcTagDetector_Factory();
  }
}
