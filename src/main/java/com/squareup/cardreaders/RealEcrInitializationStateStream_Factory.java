/*
 * Supplies RealEcrInitializationStateStream to Dagger with no dependencies. create() returns one
 * shared factory, while get() builds a new stream object on each call.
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
public final class RealEcrInitializationStateStream_Factory implements Factory<RealEcrInitializationStateStream> {
  @Override
  public RealEcrInitializationStateStream get() {
    return newInstance();
  }

  public static RealEcrInitializationStateStream_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealEcrInitializationStateStream newInstance() {
    return new RealEcrInitializationStateStream();
  }

  // The shared factory is made when create() first touches this holder, relying on JVM class
  // initialization for a single instance.
  private static final class InstanceHolder {
    private static final RealEcrInitializationStateStream_Factory INSTANCE = new RealEcrInitializationStateStream_Factory();
  }
}
