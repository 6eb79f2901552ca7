/*
 * Builds RealRefundTester objects for Dagger from three providers: the app delegate locator, a
 * Unique source and the SDK analytics. get() resolves all three on every call and passes them to
 * newInstance, so unless the component wraps this factory in a scope, each get() returns a new
 * tester.
 */
package com.squareup.sdk.mobilepayments.refund.thirdpartyapi;

import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate;
import com.squareup.util.Unique;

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
public final class RealRefundTester_Factory implements Factory<RealRefundTester> {
  // The provider is stored unresolved, so the locator is only looked up when a tester is built.
  private final Provider<AppDelegate.AppDelegateLocator> locatorProvider;

  private final Provider<Unique> uniqueProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public RealRefundTester_Factory(Provider<AppDelegate.AppDelegateLocator> locatorProvider, Provider<Unique> uniqueProvider, Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.locatorProvider = locatorProvider;
    this.uniqueProvider = uniqueProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealRefundTester get() {
    return newInstance(locatorProvider.get(), uniqueProvider.get(), analyticsProvider.get());
  }

  public static RealRefundTester_Factory create(Provider<AppDelegate.AppDelegateLocator> locatorProvider, Provider<Unique> uniqueProvider, Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new RealRefundTester_Factory(locatorProvider, uniqueProvider, analyticsProvider);
  }

  // The argument order matches the RealRefundTester constructor; a component may call this
  // directly with values it has already resolved, skipping the providers.
  public static RealRefundTester newInstance(AppDelegate.AppDelegateLocator locator, Unique unique, MobilePaymentsSdkAnalytics analytics) {
    return new RealRefundTester(locator, unique, analytics);
  }
}
