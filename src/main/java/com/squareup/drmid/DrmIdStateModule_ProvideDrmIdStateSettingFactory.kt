/*
 * Wraps DrmIdStateModule's provider method in a Dagger Factory: each get() pulls
 * RxSharedPreferences from the injected Provider and builds the Preference through the static
 * helper, which rejects a null result.
 */
package com.squareup.drmid

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

class DrmIdStateModule_ProvideDrmIdStateSettingFactory(
  private val preferences: Provider<RxSharedPreferences>
) : Factory<Preference<DrmIdState>> {
  override fun get(): Preference<DrmIdState> = provideDrmIdStateSetting(preferences.get())

  companion object {
    @JvmStatic
    fun create(preferences: Provider<RxSharedPreferences>):
        DrmIdStateModule_ProvideDrmIdStateSettingFactory =
        DrmIdStateModule_ProvideDrmIdStateSettingFactory(preferences)

    // checkNotNull throws with the given message if the module ever returns null, because the
    // @Provides method is not marked @Nullable.
    @JvmStatic
    fun provideDrmIdStateSetting(preferences: RxSharedPreferences):
        Preference<DrmIdState> = Preconditions.checkNotNull(
            DrmIdStateModule.provideDrmIdStateSetting(preferences),
            "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
