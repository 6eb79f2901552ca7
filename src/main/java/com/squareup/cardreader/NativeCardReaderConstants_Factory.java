/*
 * Dagger factory for NativeCardReaderConstants, which needs no dependencies: get and newInstance
 * build a new object on each call, and create returns the one shared factory.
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
public final class NativeCardReaderConstants_Factory implements Factory<NativeCardReaderConstants> {
  @Override
  public NativeCardReaderConstants get() {
    return newInstance();
  }

  public static NativeCardReaderConstants_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NativeCardReaderConstants newInstance() {
    return new NativeCardReaderConstants();
  }

  // The holder class is initialized on first access, which builds the shared factory once.
  private static final class InstanceHolder {
    private static final NativeCardReaderConstants_Factory INSTANCE = new NativeCardReaderConstants_Factory();
  }
}
