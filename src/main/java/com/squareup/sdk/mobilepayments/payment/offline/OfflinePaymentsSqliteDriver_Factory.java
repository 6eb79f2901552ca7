/*
 * Supplies OfflinePaymentsSqliteDriver objects to Dagger by taking an Application from a provider
 * and passing it to the driver's constructor. get() resolves the provider and delegates to
 * newInstance, which can also be called directly when an Application is already at hand.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflinePaymentsSqliteDriver_Factory implements Factory<OfflinePaymentsSqliteDriver> {
  private final Provider<Application> applicationProvider;

  public OfflinePaymentsSqliteDriver_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OfflinePaymentsSqliteDriver get() {
    // Resolves the Application on every call and keeps nothing, so each call builds a fresh
    // driver.
    return newInstance(applicationProvider.get());
  }

  public static OfflinePaymentsSqliteDriver_Factory create(
      Provider<Application> applicationProvider) {
    return new OfflinePaymentsSqliteDriver_Factory(applicationProvider);
  }

  public static OfflinePaymentsSqliteDriver newInstance(Application application) {
    return new OfflinePaymentsSqliteDriver(application);
  }
}
