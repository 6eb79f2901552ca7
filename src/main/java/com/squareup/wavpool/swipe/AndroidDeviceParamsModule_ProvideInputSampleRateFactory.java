/*
 * Supplies the input sample rate binding. get() reads AndroidDeviceParams from the stored provider
 * and passes it to the module's provideInputSampleRate, which returns that object's input rate.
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
public final class AndroidDeviceParamsModule_ProvideInputSampleRateFactory implements Factory<Integer> {
  private final Provider<AndroidDeviceParams> paramsProvider;

  public AndroidDeviceParamsModule_ProvideInputSampleRateFactory(Provider<AndroidDeviceParams> paramsProvider) {
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Integer get() {
    // The provider is read on every call, not cached.
    return provideInputSampleRate(paramsProvider.get());
  }

  public static AndroidDeviceParamsModule_ProvideInputSampleRateFactory create(Provider<AndroidDeviceParams> paramsProvider) {
    return new AndroidDeviceParamsModule_ProvideInputSampleRateFactory(paramsProvider);
  }

  // Returns a primitive int; get() boxes it into an Integer for the Factory<Integer> type.
  public static int provideInputSampleRate(AndroidDeviceParams params) {
    return AndroidDeviceParamsModule.INSTANCE.provideInputSampleRate(params);
  }
}
