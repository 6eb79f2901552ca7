/*
 * Dagger factory for PushPaymentTypePropertiesFactory, whose only dependency is the Resources it
 * reads the screen density from. get fetches Resources from the provider each time and hands them
 * to newInstance, which just calls the constructor.
 */
package com.squareup.qrpushpayments;

import android.content.res.Resources;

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
public final class PushPaymentTypePropertiesFactory_Factory implements Factory<PushPaymentTypePropertiesFactory> {
  private final Provider<Resources> resourcesProvider;

  public PushPaymentTypePropertiesFactory_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PushPaymentTypePropertiesFactory get() {
    // Each call builds a new PushPaymentTypePropertiesFactory; nothing here keeps one.
    return newInstance(resourcesProvider.get());
  }

  public static PushPaymentTypePropertiesFactory_Factory create(Provider<Resources> resourcesProvider) {
    return new PushPaymentTypePropertiesFactory_Factory(resourcesProvider);
  }

  public static PushPaymentTypePropertiesFactory newInstance(Resources resources) {
    return new PushPaymentTypePropertiesFactory(resources);
  }
}
