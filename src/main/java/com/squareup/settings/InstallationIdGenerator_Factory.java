/*
 * Dagger factory for InstallationIdGenerator. get takes a Unique from its provider and passes it
 * to newInstance, which calls the injected constructor. Each call builds a new generator. No id is
 * made here; ids come from Unique later, when generate is called.
 */
package com.squareup.settings;

import com.squareup.util.Unique;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstallationIdGenerator_Factory implements Factory<InstallationIdGenerator> {
  private final Provider<Unique> uniqueProvider;

  public InstallationIdGenerator_Factory(Provider<Unique> uniqueProvider) {
    this.uniqueProvider = uniqueProvider;
  }

  @Override
  public InstallationIdGenerator get() {
    return newInstance(uniqueProvider.get());
  }

  public static InstallationIdGenerator_Factory create(Provider<Unique> uniqueProvider) {
    return new InstallationIdGenerator_Factory(uniqueProvider);
  }

  public static InstallationIdGenerator newInstance(Unique unique) {
    return new InstallationIdGenerator(unique);
  }
}
