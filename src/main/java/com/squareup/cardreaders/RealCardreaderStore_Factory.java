/*
 * Supplies RealCardreaderStore instances through Dagger's Factory interface. Each get() resolves
 * the saved-readers preference and the nickname preferences and passes both to newInstance. The
 * store keeps no state of its own, so stores built over the same preferences read and write the
 * same paired readers and nicknames.
 */
package com.squareup.cardreaders;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.Preference;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealCardreaderStore_Factory implements Factory<RealCardreaderStore> {
  private final Provider<Preference<SavedCardreaders>> savedCardreadersProvider;

  // These preferences hold reader nicknames keyed by Bluetooth address; forgetting a reader
  // removes its entry here.
  private final Provider<SharedPreferences> nicknamesProvider;

  public RealCardreaderStore_Factory(Provider<Preference<SavedCardreaders>> savedCardreadersProvider, Provider<SharedPreferences> nicknamesProvider) {
    this.savedCardreadersProvider = savedCardreadersProvider;
    this.nicknamesProvider = nicknamesProvider;
  }

  @Override
  public RealCardreaderStore get() {
    // Each call builds a new store, but its data stays in the two preferences it is given.
    return newInstance(savedCardreadersProvider.get(), nicknamesProvider.get());
  }

  public static RealCardreaderStore_Factory create(Provider<Preference<SavedCardreaders>> savedCardreadersProvider, Provider<SharedPreferences> nicknamesProvider) {
    return new RealCardreaderStore_Factory(savedCardreadersProvider, nicknamesProvider);
  }

  // Builds the store from ready values without providers: the saved-readers preference first, then
  // the nickname preferences.
  public static RealCardreaderStore newInstance(Preference<SavedCardreaders> savedCardreaders, SharedPreferences nicknames) {
    return new RealCardreaderStore(savedCardreaders, nicknames);
  }
}
