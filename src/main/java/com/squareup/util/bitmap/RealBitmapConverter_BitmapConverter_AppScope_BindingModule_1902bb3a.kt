/*
 * Dagger module in the app scope that binds BitmapConverter, with no qualifier, to
 * RealBitmapConverter.
 */
package com.squareup.util.bitmap

import com.squareup.dagger.AppScope
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = RealBitmapConverter::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = ""
)
public object RealBitmapConverter_BitmapConverter_AppScope_BindingModule_1902bb3a {
  /**
   * There is no scope annotation here, so each provision builds a new converter.
   */
  @Provides
  public fun provideBitmapConverter(): BitmapConverter = RealBitmapConverter()
}
