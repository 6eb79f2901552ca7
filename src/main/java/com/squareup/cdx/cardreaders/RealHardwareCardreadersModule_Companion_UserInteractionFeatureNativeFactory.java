/*
 * Dagger factory for UserInteractionFeatureNativeInterface. get() delegates to the static
 * userInteractionFeatureNative(), which calls RealHardwareCardreadersModule.Companion on each use
 * and refuses null. A single instance, created when create() first runs, is shared because the
 * factory has no fields.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.UserInteractionFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_UserInteractionFeatureNativeFactory implements Factory<UserInteractionFeatureNativeInterface> {
  @Override
  public UserInteractionFeatureNativeInterface get() {
    return userInteractionFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_UserInteractionFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // A null result from the companion method throws a NullPointerException from
  // checkNotNullFromProvides.
  public static UserInteractionFeatureNativeInterface userInteractionFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.userInteractionFeatureNative());
  }

  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_UserInteractionFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_UserInteractionFeatureNativeFactory();
  }
}
