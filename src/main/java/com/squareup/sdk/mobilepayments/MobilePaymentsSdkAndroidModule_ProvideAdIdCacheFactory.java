/*
 * Supplies the string preference bound with the AdId qualifier, built from the RxSharedPreferences
 * bound with DeviceSettings. get fetches the preferences from the provider and passes them to
 * provideAdIdCache, which calls the module's INSTANCE. The SingleIn scope metadata asks the
 * component to keep one instance, because this factory caches nothing and calls the module again
 * on each get.
 */
package com.squareup.sdk.mobilepayments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.Preference;
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.settings.AdId",
    "com.squareup.settings.DeviceSettings"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkAndroidModule_ProvideAdIdCacheFactory implements Factory<Preference<String>> {
  private final Provider<RxSharedPreferences> preferencesProvider;

  public MobilePaymentsSdkAndroidModule_ProvideAdIdCacheFactory(
      Provider<RxSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<String> get() {
    return provideAdIdCache(preferencesProvider.get());
  }

  public static MobilePaymentsSdkAndroidModule_ProvideAdIdCacheFactory create(
      Provider<RxSharedPreferences> preferencesProvider) {
    return new MobilePaymentsSdkAndroidModule_ProvideAdIdCacheFactory(preferencesProvider);
  }

  public static Preference<String> provideAdIdCache(RxSharedPreferences preferences) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // here, so null is never injected.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAndroidModule.INSTANCE.provideAdIdCache(preferences));
  }
}
