/*
 * Supplies the boolean Features flags, built by the environment module's provideBooleanFeatures
 * from the authentication holder. The factory stores only the holder provider. Every get() asks
 * that provider again and calls the module again.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.settings.server.Features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class MobilePaymentsSdkEnvironmentModule_ProvideBooleanFeaturesFactory implements Factory<Features> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkEnvironmentModule_ProvideBooleanFeaturesFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public Features get() {
    // Nothing is cached here; each call returns whatever the module builds from the holder it
    // receives at that moment.
    return provideBooleanFeatures(holderProvider.get());
  }

  // Equivalent to calling the constructor; both only store the provider.
  public static MobilePaymentsSdkEnvironmentModule_ProvideBooleanFeaturesFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkEnvironmentModule_ProvideBooleanFeaturesFactory(holderProvider);
  }

  public static Features provideBooleanFeatures(MobilePaymentsSdkAuthenticationHolder holder) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at
    // provision time.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkEnvironmentModule.INSTANCE.provideBooleanFeatures(holder));
  }
}
