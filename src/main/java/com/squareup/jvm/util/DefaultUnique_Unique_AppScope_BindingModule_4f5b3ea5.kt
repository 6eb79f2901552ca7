/*
 * Contributes to AppScope a module that binds the Unique interface to the DefaultUnique object,
 * which produces random UUID strings.
 */
package com.squareup.jvm.util

import com.squareup.dagger.AppScope
import com.squareup.util.Unique
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = DefaultUnique::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = ""
)
public object DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5 {
  /**
   * Returns the one DefaultUnique object, never a new instance.
   */
  @Provides
  public fun provideUnique(): Unique = DefaultUnique
}
