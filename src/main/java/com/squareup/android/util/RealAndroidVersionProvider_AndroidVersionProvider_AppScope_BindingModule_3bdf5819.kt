/*
 * Binds AndroidVersionProvider to RealAndroidVersionProvider in the app scope. The module object
 * has a single provider function, which builds a new instance directly on each call.
 */
package com.squareup.android.util

import com.squareup.dagger.AppScope
import com.squareup.util.AndroidVersionProvider
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = RealAndroidVersionProvider::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = ""
)
public object RealAndroidVersionProvider_AndroidVersionProvider_AppScope_BindingModule_3bdf5819 {
  /**
   * There is no scope annotation, so each request gets its own provider object.
   */
  @Provides
  public fun provideAndroidVersionProvider(): AndroidVersionProvider = RealAndroidVersionProvider()
}
