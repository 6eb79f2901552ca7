/*
 * Dagger factory for SonicBrandingAudioPlayerAnalytics: get resolves Analytics and
 * BrandAudioVolume from their providers on every call and hands them to newInstance, while create
 * only stores the providers.
 */
package com.squareup.sonicbranding

import com.squareup.analytics.Analytics
import com.squareup.brandaudio.BrandAudioVolume
import dagger.internal.Factory
import javax.inject.Provider

public class SonicBrandingAudioPlayerAnalytics_Factory(
  private val analytics: Provider<Analytics>,
  private val brandAudioVolume: Provider<BrandAudioVolume>,
) : Factory<SonicBrandingAudioPlayerAnalytics> {
  /**
   * Each call builds a new analytics helper; any sharing comes from how the providers are scoped.
   */
  override fun `get`(): SonicBrandingAudioPlayerAnalytics = newInstance(analytics.`get`(),
      brandAudioVolume.`get`())

  public companion object {
    @JvmStatic
    public fun create(analytics: Provider<Analytics>, brandAudioVolume: Provider<BrandAudioVolume>):
        SonicBrandingAudioPlayerAnalytics_Factory =
        SonicBrandingAudioPlayerAnalytics_Factory(analytics,
        brandAudioVolume)

    @JvmStatic
    public fun newInstance(analytics: Analytics, brandAudioVolume: BrandAudioVolume):
        SonicBrandingAudioPlayerAnalytics = SonicBrandingAudioPlayerAnalytics(analytics,
        brandAudioVolume)
  }
}
