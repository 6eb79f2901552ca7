/*
 * Makes CoreDeviceFeatureFlagsAttributes available as AdditionalDeviceAttributes in the app scope,
 * under the CoreDeviceAttributes qualifier, so consumers asking for that qualified interface
 * receive it.
 */
package com.squareup.featureflags.attributes

import com.squareup.dagger.AppScope
import dagger.Binds
import dagger.Module
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = CoreDeviceFeatureFlagsAttributes::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = "com.squareup.featureflags.attributes.CoreDeviceAttributes"
)
public interface CoreDeviceFeatureFlagsAttributes_AdditionalDeviceAttributes_AppScope_BindingModule_a05e3dbb {
  /**
   * The qualifier on this method sets the binding key; without it, the class would be bound to the
   * unqualified interface.
   */
  @Binds
  @CoreDeviceAttributes
  public fun bindAdditionalDeviceAttributes(real: CoreDeviceFeatureFlagsAttributes):
      AdditionalDeviceAttributes
}
