/*
 * Dagger factory that builds DrmIdPreference around a Preference holding a DrmIdState. It records
 * no scope or qualifier, so every get resolves the preference provider and constructs a new
 * wrapper.
 */
package com.squareup.drmid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.Preference;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DrmIdPreference_Factory implements Factory<DrmIdPreference> {
  private final Provider<Preference<DrmIdState>> statePreferenceProvider;

  public DrmIdPreference_Factory(Provider<Preference<DrmIdState>> statePreferenceProvider) {
    this.statePreferenceProvider = statePreferenceProvider;
  }

  @Override
  public DrmIdPreference get() {
    return newInstance(statePreferenceProvider.get());
  }

  public static DrmIdPreference_Factory create(
      Provider<Preference<DrmIdState>> statePreferenceProvider) {
    return new DrmIdPreference_Factory(statePreferenceProvider);
  }

  /**
   * Lets a caller that already has the preference build the wrapper directly, without going
   * through providers.
   */
  public static DrmIdPreference newInstance(Preference<DrmIdState> statePreference) {
    return new DrmIdPreference(statePreference);
  }
}
