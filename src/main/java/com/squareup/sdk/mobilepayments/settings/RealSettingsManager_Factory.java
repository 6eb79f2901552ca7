/*
 * Lets Dagger build RealSettingsManager. The factory holds one Provider per constructor parameter.
 * get() reads them all and calls newInstance with the values in constructor order. create() wraps
 * a set of providers in a new factory. This factory makes a new object on every get().
 */
package com.squareup.sdk.mobilepayments.settings;

import android.app.Application;
import android.content.res.Resources;

import com.squareup.sdk.mobilepayments.account.status.NumericFeatures;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate;
import com.squareup.settings.server.Features;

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
public final class RealSettingsManager_Factory implements Factory<RealSettingsManager> {
  private final Provider<Application> applicationProvider;

  // AppDelegateLocator is nested in AppDelegate, so Java names it through its outer type.
  private final Provider<AppDelegate.AppDelegateLocator> appDelegateLocatorProvider;

  private final Provider<Resources> resProvider;

  // A plain String, so it is matched to its constructor slot only by position.
  private final Provider<String> productVersionNameProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<NumericFeatures> numericFeaturesProvider;

  private final Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider;

  // Keeps the providers; nothing is fetched until get().
  public RealSettingsManager_Factory(Provider<Application> applicationProvider, Provider<AppDelegate.AppDelegateLocator> appDelegateLocatorProvider, Provider<Resources> resProvider, Provider<String> productVersionNameProvider, Provider<Environment> environmentProvider, Provider<Features> featuresProvider, Provider<NumericFeatures> numericFeaturesProvider, Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    this.applicationProvider = applicationProvider;
    this.appDelegateLocatorProvider = appDelegateLocatorProvider;
    this.resProvider = resProvider;
    this.productVersionNameProvider = productVersionNameProvider;
    this.environmentProvider = environmentProvider;
    this.featuresProvider = featuresProvider;
    this.numericFeaturesProvider = numericFeaturesProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public RealSettingsManager get() {
    // Calls each provider once per get(), in constructor order; if any throws, no manager is
    // built.
    return newInstance(applicationProvider.get(), appDelegateLocatorProvider.get(), resProvider.get(), productVersionNameProvider.get(), environmentProvider.get(), featuresProvider.get(), numericFeaturesProvider.get(), authHolderProvider.get());
  }

  // Static form of the constructor; it wraps the providers and calls none of them.
  public static RealSettingsManager_Factory create(Provider<Application> applicationProvider, Provider<AppDelegate.AppDelegateLocator> appDelegateLocatorProvider, Provider<Resources> resProvider, Provider<String> productVersionNameProvider, Provider<Environment> environmentProvider, Provider<Features> featuresProvider, Provider<NumericFeatures> numericFeaturesProvider, Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    return new RealSettingsManager_Factory(applicationProvider, appDelegateLocatorProvider, resProvider, productVersionNameProvider, environmentProvider, featuresProvider, numericFeaturesProvider, authHolderProvider);
  }

  // Builds the manager from ready values; the order must stay that of the Kotlin constructor, with
  // features, numericFeatures and authHolder after the environment.
  public static RealSettingsManager newInstance(Application application, AppDelegate.AppDelegateLocator appDelegateLocator, Resources res, String productVersionName, Environment environment, Features features, NumericFeatures numericFeatures, MobilePaymentsSdkAuthenticationHolder authHolder) {
    return new RealSettingsManager(application, appDelegateLocator, res, productVersionName, environment, features, numericFeatures, authHolder);
  }
}
