/*
 * Supplies BrandAudioVolumeAdjustment values from the binding module's provider method. The
 * factory has no state, so create() hands out one shared factory kept in a nested holder class,
 * which the JVM initialises only on first access. get() and the static provide method both call
 * the module object's method.
 */
package com.squareup.brandaudio;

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
public final class RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory implements Factory<BrandAudioVolumeAdjustment> {
  @Override
  public BrandAudioVolumeAdjustment get() {
    return provideBrandAudioVolumeAdjustment();
  }

  public static RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrandAudioVolumeAdjustment provideBrandAudioVolumeAdjustment() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never enters
    // the graph under this non-nullable binding.
    return Preconditions.checkNotNullFromProvides(RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830.INSTANCE.provideBrandAudioVolumeAdjustment());
  }

  private static final class InstanceHolder {
    private static final RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory INSTANCE = new RealPosBrandAudioVolumeAdjustment_BrandAudioVolumeAdjustment_AppScope_BindingModule_a7c58830_ProvideBrandAudioVolumeAdjustmentFactory();
  }
}
