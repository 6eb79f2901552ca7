/*
 * Contributes to the app scope a module binding LocalFirmwareUpdateBuilder to the
 * NoopLocalFirmwareUpdateBuilder object, so every injection of the interface gets that one object,
 * which has no members.
 */
package com.squareup.cardreaders

import com.squareup.dagger.AppScope
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = NoopLocalFirmwareUpdateBuilder::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = ""
)
public object NoopLocalFirmwareUpdateBuilder_LocalFirmwareUpdateBuilder_AppScope_BindingModule_e29465d3 {
  @Provides
  public fun provideLocalFirmwareUpdateBuilder(): LocalFirmwareUpdateBuilder = NoopLocalFirmwareUpdateBuilder
}
