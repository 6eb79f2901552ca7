/*
 * Supplies the audio volume binding. get() reads AndroidDeviceParams from the stored provider and
 * passes it to the module's provideAudioVolume, which returns that object's volume.
 */
package com.squareup.wavpool.swipe;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidDeviceParamsModule_ProvideAudioVolumeFactory implements Factory<Float> {
  private final Provider<AndroidDeviceParams> paramsProvider;

  public AndroidDeviceParamsModule_ProvideAudioVolumeFactory(Provider<AndroidDeviceParams> paramsProvider) {
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Float get() {
    // The provider is read again on each call, so a different params object may be used each time.
    return provideAudioVolume(paramsProvider.get());
  }

  public static AndroidDeviceParamsModule_ProvideAudioVolumeFactory create(Provider<AndroidDeviceParams> paramsProvider) {
    return new AndroidDeviceParamsModule_ProvideAudioVolumeFactory(paramsProvider);
  }

  // Returns a primitive float; get() boxes it into a Float to meet the Factory<Float> type.
  public static float provideAudioVolume(AndroidDeviceParams params) {
    return AndroidDeviceParamsModule.INSTANCE.provideAudioVolume(params);
  }
}
