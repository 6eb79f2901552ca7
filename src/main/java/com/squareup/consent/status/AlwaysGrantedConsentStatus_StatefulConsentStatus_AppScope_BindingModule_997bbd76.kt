/*
 * Binds StatefulConsentStatus in the app-scoped graph to a new AlwaysGrantedConsentStatus. The
 * marker notes the origin class, a single (non-multi) binding, and rank `Int.MIN_VALUE`.
 */
package com.squareup.consent.status

import com.squareup.dagger.AppScope
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = AlwaysGrantedConsentStatus::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = ""
)
public object AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76 {
  @Provides
  public fun provideStatefulConsentStatus(): StatefulConsentStatus = AlwaysGrantedConsentStatus()
}
