/*
 * Supplies the installation id string by forwarding a preferences store and an id generator to
 * MobilePaymentsSdkHttpModule.Companion.provideInstallationId. get resolves both providers on each
 * call and returns whatever that method yields. Any reuse of an existing id therefore comes from
 * that method and the stored preferences, not from this class, which keeps no state besides the
 * two providers.
 */
package com.squareup.sdk.mobilepayments.server;

import com.squareup.settings.InstallationIdGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences;

@ScopeMetadata
@QualifierMetadata({
    "com.squareup.settings.InstallationId",
    "com.squareup.settings.DeviceSettings"
})
@DaggerGenerated
public final class MobilePaymentsSdkHttpModule_Companion_ProvideInstallationIdFactory implements Factory<String> {
  private final Provider<RxSharedPreferences> preferencesProvider;

  private final Provider<InstallationIdGenerator> generatorProvider;

  public MobilePaymentsSdkHttpModule_Companion_ProvideInstallationIdFactory(
      Provider<RxSharedPreferences> preferencesProvider,
      Provider<InstallationIdGenerator> generatorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public String get() {
    return provideInstallationId(preferencesProvider.get(), generatorProvider.get());
  }

  public static MobilePaymentsSdkHttpModule_Companion_ProvideInstallationIdFactory create(
      Provider<RxSharedPreferences> preferencesProvider,
      Provider<InstallationIdGenerator> generatorProvider) {
    return new MobilePaymentsSdkHttpModule_Companion_ProvideInstallationIdFactory(preferencesProvider, generatorProvider);
  }

  public static String provideInstallationId(RxSharedPreferences preferences,
      InstallationIdGenerator generator) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller of get never receives a null id.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkHttpModule.Companion.provideInstallationId(preferences, generator));
  }
}
