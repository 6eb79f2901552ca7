/*
 * Hands Dagger the SecureSessionFeatureNativeInterface made by
 * RealHardwareCardreadersModule.Companion. Both get() and the static secureSessionFeatureNative()
 * call the companion method on every call and store nothing, so whether the same object comes back
 * each time is up to that method.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.SecureSessionFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_SecureSessionFeatureNativeFactory implements Factory<SecureSessionFeatureNativeInterface> {
  @Override
  public SecureSessionFeatureNativeInterface get() {
    return secureSessionFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_SecureSessionFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // If the companion method returns null, checkNotNullFromProvides throws a NullPointerException
  // here, so a null value never enters the graph.
  public static SecureSessionFeatureNativeInterface secureSessionFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.secureSessionFeatureNative());
  }

  // The holder class is initialized only when create() first reads INSTANCE, so the single shared
  // factory is built lazily by the JVM's class loading.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_SecureSessionFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_SecureSessionFeatureNativeFactory();
  }
}
