/*
 * Dagger module that provides a new AndroidDeviceParams and exposes its audio volume and its input
 * and output sample rates as separate bindings.
 */
package com.squareup.wavpool.swipe

import dagger.Module
import dagger.Provides

/** The audio settings of this device for audio-jack readers. */
@Module
object AndroidDeviceParamsModule {
  /**
   * Unscoped, so each request builds new params.
   */
  @Provides
  fun provideAndroidDeviceParams(): AndroidDeviceParams = AndroidDeviceParams()

  @Provides
  fun provideAudioVolume(params: AndroidDeviceParams): Float = params.audioVolume

  @Provides
  fun provideInputSampleRate(params: AndroidDeviceParams): Int = params.inputSampleRate

  @Provides
  fun provideOutputSampleRate(params: AndroidDeviceParams): Int = params.outputSampleRate
}
