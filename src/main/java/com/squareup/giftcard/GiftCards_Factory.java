/*
 * Dagger factory for GiftCards. Each instance holds a settings provider, and get reads it anew
 * every time, so each GiftCards it builds gets the GiftCardSettings the provider returns at that
 * moment.
 */
package com.squareup.giftcard;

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
public final class GiftCards_Factory implements Factory<GiftCards> {
  // Read in get, not in the constructor, so the settings are resolved only when a GiftCards is
  // built.
  private final Provider<GiftCardSettings> settingsProvider;

  public GiftCards_Factory(Provider<GiftCardSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GiftCards get() {
    return newInstance(settingsProvider.get());
  }

  public static GiftCards_Factory create(Provider<GiftCardSettings> settingsProvider) {
    return new GiftCards_Factory(settingsProvider);
  }

  public static GiftCards newInstance(GiftCardSettings settings) {
    return new GiftCards(settings);
  }
}
