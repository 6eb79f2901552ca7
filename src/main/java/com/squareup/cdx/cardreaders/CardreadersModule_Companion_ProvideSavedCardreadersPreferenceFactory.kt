/*
 * Supplies the saved card reader Preference to Dagger. get() pulls an RxSharedPreferences and a
 * Gson from their providers on every call and hands both to
 * CardreadersModule.provideSavedCardreadersPreference, which builds the preference. The static
 * helper wraps the result in Preconditions.checkNotNull, so a null from the module throws rather
 * than reaching injection sites.
 */
package com.squareup.cdx.cardreaders

import com.google.gson.Gson
import com.squareup.cardreaders.SavedCardreaders
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

public class CardreadersModule_Companion_ProvideSavedCardreadersPreferenceFactory(
  private val preferences: Provider<RxSharedPreferences>,
  private val gson: Provider<Gson>,
) : Factory<Preference<SavedCardreaders>> {
  public override fun `get`(): Preference<SavedCardreaders> =
      provideSavedCardreadersPreference(preferences.get(), gson.get())

  public companion object {
    // Only stores the two providers; neither is resolved until get() runs.
    @JvmStatic
    public fun create(preferences: Provider<RxSharedPreferences>, gson: Provider<Gson>):
        CardreadersModule_Companion_ProvideSavedCardreadersPreferenceFactory =
        CardreadersModule_Companion_ProvideSavedCardreadersPreferenceFactory(preferences, gson)

    // Usable without a factory instance; a null module result fails here with the given message.
    @JvmStatic
    public fun provideSavedCardreadersPreference(preferences: RxSharedPreferences, gson: Gson):
        Preference<SavedCardreaders> =
        Preconditions.checkNotNull(
          CardreadersModule.provideSavedCardreadersPreference(preferences, gson),
          "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
