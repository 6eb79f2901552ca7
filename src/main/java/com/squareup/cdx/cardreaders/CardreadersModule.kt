package com.squareup.cdx.cardreaders

import com.google.gson.Gson
import com.squareup.cardreaders.SavedCardreaders
import dagger.Module
import dagger.Provides
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

@Module
abstract class CardreadersModule {
  companion object {
    private const val SAVED_CARDREADERS = "saved-cardreaders"

    /** The paired readers, stored as JSON. */
    @Provides
    fun provideSavedCardreadersPreference(
      preferences: RxSharedPreferences,
      gson: Gson,
    ): Preference<SavedCardreaders> = preferences.getObject(
      SAVED_CARDREADERS,
      SavedCardreaders(),
      object : Preference.Converter<SavedCardreaders> {
        override fun deserialize(serialized: String): SavedCardreaders =
          gson.fromJson(serialized, SavedCardreaders::class.java) ?: SavedCardreaders()

        override fun serialize(value: SavedCardreaders): String = gson.toJson(value)
      }
    )
  }
}
