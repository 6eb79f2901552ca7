/*
 * Builds RealAuthorizationManager from an authenticator, a MessagePoster (passed as uiHandler) and
 * the analytics sink. create stores the three providers, and get resolves each one and passes the
 * results to newInstance, which calls the manager's constructor. The factory keeps no state beyond
 * its providers, so each get call returns a new manager.
 */
package com.squareup.sdk.mobilepayments.authorization;

import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
public final class RealAuthorizationManager_Factory implements Factory<RealAuthorizationManager> {
  private final Provider<MobilePaymentsSdkAuthenticator> authenticatorProvider;

  /**
   * Named uiHandler to match the constructor parameter it feeds, although its type is
   * MessagePoster.
   */
  private final Provider<MessagePoster> uiHandlerProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public RealAuthorizationManager_Factory(
      Provider<MobilePaymentsSdkAuthenticator> authenticatorProvider,
      Provider<MessagePoster> uiHandlerProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.uiHandlerProvider = uiHandlerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealAuthorizationManager get() {
    // Arguments follow the order of newInstance and the constructor: authenticator, uiHandler,
    // analytics.
    return newInstance(authenticatorProvider.get(), uiHandlerProvider.get(), analyticsProvider.get());
  }

  public static RealAuthorizationManager_Factory create(
      Provider<MobilePaymentsSdkAuthenticator> authenticatorProvider,
      Provider<MessagePoster> uiHandlerProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new RealAuthorizationManager_Factory(authenticatorProvider, uiHandlerProvider, analyticsProvider);
  }

  public static RealAuthorizationManager newInstance(
      MobilePaymentsSdkAuthenticator authenticator, MessagePoster uiHandler,
      MobilePaymentsSdkAnalytics analytics) {
    return new RealAuthorizationManager(authenticator, uiHandler, analytics);
  }
}
