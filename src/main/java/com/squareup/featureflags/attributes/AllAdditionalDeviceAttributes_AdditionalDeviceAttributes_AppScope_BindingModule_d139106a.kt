/*
 * Binds AllAdditionalDeviceAttributes as the AdditionalDeviceAttributes implementation in the app
 * scope, under the AllAttributes qualifier, so any injection of that qualified interface receives
 * this aggregate class.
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
    originClass = AllAdditionalDeviceAttributes::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = "com.squareup.featureflags.attributes.AllAttributes"
)
public interface AllAdditionalDeviceAttributes_AdditionalDeviceAttributes_AppScope_BindingModule_d139106a {
  @Binds
  @AllAttributes
  public fun bindAdditionalDeviceAttributes(real: AllAdditionalDeviceAttributes):
      AdditionalDeviceAttributes
}
