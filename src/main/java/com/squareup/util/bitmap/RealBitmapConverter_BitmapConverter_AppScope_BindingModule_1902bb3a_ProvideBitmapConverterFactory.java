/*
 * Supplies BitmapConverter for Dagger by calling the binding module's provides method through its
 * singleton object. The factory holds no state, so create() hands out one shared instance.
 */
package com.squareup.util.bitmap;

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
public final class RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a_ProvideBitmapConverterFactory implements Factory<BitmapConverter> {
  @Override
  public BitmapConverter get() {
    return provideBitmapConverter();
  }

  public static RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a_ProvideBitmapConverterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BitmapConverter provideBitmapConverter() {
    // checkNotNullFromProvides throws if the provides method returns null, so callers never
    // receive a null converter.
    return Preconditions.checkNotNullFromProvides(RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a.INSTANCE.provideBitmapConverter());
  }

  // The holder class is loaded, and the instance made, only on the first create() call.
  private static final class InstanceHolder {
    private static final RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a_ProvideBitmapConverterFactory INSTANCE = new RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a_ProvideBitmapConverterFactory();
  }
}
