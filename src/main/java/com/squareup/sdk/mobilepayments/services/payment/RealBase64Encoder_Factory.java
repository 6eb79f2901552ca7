/*
 * Lets Dagger build RealBase64Encoder, which needs no dependencies. create() returns one shared
 * factory held in InstanceHolder, and every get() builds a new encoder through newInstance.
 */
package com.squareup.sdk.mobilepayments.services.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RealBase64Encoder_Factory implements Factory<RealBase64Encoder> {
  @Override
  public RealBase64Encoder get() {
    return newInstance();
  }

  public static RealBase64Encoder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealBase64Encoder newInstance() {
    return new RealBase64Encoder();
  }

  // The JVM loads this holder on the first create(), so the shared factory is made only once and
  // only when it is first needed, with no explicit locking.
  private static final class InstanceHolder {
    private static final RealBase64Encoder_Factory INSTANCE = new RealBase64Encoder_Factory();
  }
}
