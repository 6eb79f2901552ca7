/*
 * Lets Dagger build WireJsonSerializer. The factory keeps a Provider for Gson, and each get()
 * wraps the Gson it returns in a new serializer through newInstance.
 */
package com.squareup.sdk.mobilepayments.services.payment;

import com.google.gson.Gson;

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
public final class WireJsonSerializer_Factory implements Factory<WireJsonSerializer> {
  private final Provider<Gson> gsonProvider;

  public WireJsonSerializer_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WireJsonSerializer get() {
    // Gson is fetched at each get(), so the serializer uses whichever instance the provider hands
    // out at that moment.
    return newInstance(gsonProvider.get());
  }

  public static WireJsonSerializer_Factory create(Provider<Gson> gsonProvider) {
    return new WireJsonSerializer_Factory(gsonProvider);
  }

  public static WireJsonSerializer newInstance(Gson gson) {
    return new WireJsonSerializer(gson);
  }
}
