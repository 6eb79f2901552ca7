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
public final class RealHardwareCardreadersModule_Companion_UserInteractionnFeatureNativeFactory implements Factory<UserInteractionFeatureNativeInterface> {
  @Override
  public UserInteractionFeatureNativeInterface get() {
    return userInteractionnFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_UserInteractionnFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInteractionFeatureNativeInterface userInteractionnFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.userInteractionnFeatureNative());
  }

  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_UserInteractionnFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_UserInteractionnFeatureNativeFactory();
  }
}
