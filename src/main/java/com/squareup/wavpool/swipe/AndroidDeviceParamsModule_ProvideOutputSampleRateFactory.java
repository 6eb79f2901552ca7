/*
 * Supplies the output sample rate binding. get() takes AndroidDeviceParams from the stored
 * provider and hands it to the module's provideOutputSampleRate, which returns that object's
 * output rate.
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
public final class AndroidDeviceParamsModule_ProvideOutputSampleRateFactory implements Factory<Integer> {
  private final Provider<AndroidDeviceParams> paramsProvider;

  public AndroidDeviceParamsModule_ProvideOutputSampleRateFactory(Provider<AndroidDeviceParams> paramsProvider) {
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Integer get() {
    // Each call reads the provider again, so no params object is kept here.
    return provideOutputSampleRate(paramsProvider.get());
  }

  public static AndroidDeviceParamsModule_ProvideOutputSampleRateFactory create(Provider<AndroidDeviceParams> paramsProvider) {
    return new AndroidDeviceParamsModule_ProvideOutputSampleRateFactory(paramsProvider);
  }

  // Returns a primitive int; get() boxes it into an Integer to fit Factory<Integer>.
  public static int provideOutputSampleRate(AndroidDeviceParams params) {
    return AndroidDeviceParamsModule.INSTANCE.provideOutputSampleRate(params);
  }
}
