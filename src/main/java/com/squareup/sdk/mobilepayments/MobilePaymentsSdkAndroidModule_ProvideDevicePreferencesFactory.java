/*
 * Turns the Application into the SharedPreferences bound with the DeviceSettings qualifier. get
 * fetches the Application from its provider and passes it to provideDevicePreferences, which calls
 * the module's INSTANCE. The SingleIn scope metadata asks the component to reuse one instance,
 * since this factory holds no cached value of its own.
 */
package com.squareup.sdk.mobilepayments;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata("com.squareup.settings.DeviceSettings")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkAndroidModule_ProvideDevicePreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public MobilePaymentsSdkAndroidModule_ProvideDevicePreferencesFactory(
      Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDevicePreferences(appProvider.get());
  }

  public static MobilePaymentsSdkAndroidModule_ProvideDevicePreferencesFactory create(
      Provider<Application> appProvider) {
    return new MobilePaymentsSdkAndroidModule_ProvideDevicePreferencesFactory(appProvider);
  }

  public static SharedPreferences provideDevicePreferences(Application app) {
    // If the module returns null, this throws a NullPointerException instead of handing null on.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAndroidModule.INSTANCE.provideDevicePreferences(app));
  }
}
