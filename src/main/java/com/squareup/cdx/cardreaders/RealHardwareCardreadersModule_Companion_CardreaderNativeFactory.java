/*
 * Supplies the CardreaderNativeInterface kept in the companion's lazy property to Dagger. The
 * first call builds it and every later call gets the same object back. The usual provides-method
 * null check applies.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.CardreaderNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_CardreaderNativeFactory implements Factory<CardreaderNativeInterface> {
  // This method delegates on every call; it does not create a second native interface.
  @Override
  public CardreaderNativeInterface get() {
    return cardreaderNative();
  }

  public static RealHardwareCardreadersModule_Companion_CardreaderNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardreaderNativeInterface cardreaderNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.cardreaderNative());
  }

  // The holder class defers building INSTANCE until create() is first called, and builds it only
  // once.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_CardreaderNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_CardreaderNativeFactory();
  }
}
