/*
 * Binds the BrandAudioVolumeAdjustment type to a RealPosBrandAudioVolumeAdjustment in the
 * app-scoped graph. The provider method carries no scope annotation, so each request for the
 * interface builds a new instance.
 */
package com.squareup.brandaudio

import com.squareup.dagger.AppScope
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = RealPosBrandAudioVolumeAdjustment::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = ""
)
public object RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830 {
  @Provides
  public fun provideBrandAudioVolumeAdjustment(): BrandAudioVolumeAdjustment = RealPosBrandAudioVolumeAdjustment()
}
