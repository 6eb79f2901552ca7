/*
 * Exposes the companion's secureTouchFeatureNativeInterface() to Dagger as a Factory. create()
 * returns one shared factory object, and get() forwards to the static method, which asks the
 * companion again on each call.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.SecureTouchFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_SecureTouchFeatureNativeInterfaceFactory implements Factory<SecureTouchFeatureNativeInterface> {
  @Override
  public SecureTouchFeatureNativeInterface get() {
    return secureTouchFeatureNativeInterface();
  }

  public static RealHardwareCardreadersModule_Companion_SecureTouchFeatureNativeInterfaceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // A null from the companion becomes a NullPointerException from checkNotNullFromProvides instead
  // of a null dependency.
  public static SecureTouchFeatureNativeInterface secureTouchFeatureNativeInterface() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.secureTouchFeatureNativeInterface());
  }

  // INSTANCE is created the first time create() touches this holder, and the same object is
  // returned on every later call.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_SecureTouchFeatureNativeInterfaceFactory INSTANCE = new RealHardwareCardreadersModule_Companion_SecureTouchFeatureNativeInterfaceFactory();
  }
}
