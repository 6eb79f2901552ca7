/*
 * Builds RealSettingsWorkflow from six providers: a version-name string, the logged-in status
 * holder, the reader manager, the Cardreaders instance, the environment and analytics. get
 * resolves all six on each call and passes them to newInstance, which calls the workflow
 * constructor in the same order. Construction and create do nothing except store the providers. A
 * failing provider therefore shows up only when get is called.
 */
package com.squareup.sdk.mobilepayments.settings;

import com.squareup.cardreaders.Cardreaders;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkLoggedInStatusProvider;
import com.squareup.sdk.mobilepayments.cardreader.ReaderManager;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Two qualifiers are recorded, ProductVersionName and BasedOnEnvironment, together with the
 * SingleIn scope. These describe how the binding is matched. get itself caches nothing.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.util.ProductVersionName",
    "com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment"
})
@DaggerGenerated
public final class RealSettingsWorkflow_Factory implements Factory<RealSettingsWorkflow> {
  // The version name is a plain String. The factory does no checking of its content and passes on
  // whatever the provider returns.
  private final Provider<String> productVersionNameProvider;

  private final Provider<MobilePaymentsSdkLoggedInStatusProvider> authHolderProvider;

  private final Provider<ReaderManager> readerManagerProvider;

  private final Provider<Cardreaders> cardreaderManagerProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public RealSettingsWorkflow_Factory(Provider<String> productVersionNameProvider,
      Provider<MobilePaymentsSdkLoggedInStatusProvider> authHolderProvider,
      Provider<ReaderManager> readerManagerProvider,
      Provider<Cardreaders> cardreaderManagerProvider, Provider<Environment> environmentProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.productVersionNameProvider = productVersionNameProvider;
    this.authHolderProvider = authHolderProvider;
    this.readerManagerProvider = readerManagerProvider;
    this.cardreaderManagerProvider = cardreaderManagerProvider;
    this.environmentProvider = environmentProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealSettingsWorkflow get() {
    // The six providers are called in argument order before the constructor runs. If any of them
    // throws, no workflow is created, and the values already resolved are dropped.
    return newInstance(productVersionNameProvider.get(), authHolderProvider.get(), readerManagerProvider.get(), cardreaderManagerProvider.get(), environmentProvider.get(), analyticsProvider.get());
  }

  public static RealSettingsWorkflow_Factory create(
      Provider<String> productVersionNameProvider,
      Provider<MobilePaymentsSdkLoggedInStatusProvider> authHolderProvider,
      Provider<ReaderManager> readerManagerProvider,
      Provider<Cardreaders> cardreaderManagerProvider, Provider<Environment> environmentProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new RealSettingsWorkflow_Factory(productVersionNameProvider, authHolderProvider, readerManagerProvider, cardreaderManagerProvider, environmentProvider, analyticsProvider);
  }

  public static RealSettingsWorkflow newInstance(String productVersionName,
      MobilePaymentsSdkLoggedInStatusProvider authHolder, ReaderManager readerManager,
      Cardreaders cardreaderManager, Environment environment,
      MobilePaymentsSdkAnalytics analytics) {
    // cardreaderManager, of type Cardreaders, and readerManager, of type ReaderManager, are two
    // separate dependencies. Both are passed to the constructor, readerManager first.
    return new RealSettingsWorkflow(productVersionName, authHolder, readerManager, cardreaderManager, environment, analytics);
  }
}
