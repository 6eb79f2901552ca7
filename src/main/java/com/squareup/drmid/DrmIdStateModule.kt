/*
 * Supplies an app-wide persisted Preference that holds a DrmIdState enum, stored in the device
 * settings preferences.
 */
package com.squareup.drmid

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.settings.DeviceSettings
import dagger.Module
import dagger.Provides
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
object DrmIdStateModule {
  @Provides
  @SingleIn(AppScope::class)
  fun provideDrmIdStateSetting(@DeviceSettings preferences: RxSharedPreferences): Preference<DrmIdState> {
    // Reads fall back to DrmIdUninitialized while nothing is stored under this key, and @SingleIn
    // makes every injection share one Preference instance.
    return preferences.getEnum(
        "drm-id-state-key",
        DrmIdState.DrmIdUninitialized,
        DrmIdState::class.java
    )
  }
}
