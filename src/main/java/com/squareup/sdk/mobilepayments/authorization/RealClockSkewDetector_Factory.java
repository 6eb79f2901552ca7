/*
 * Dagger factory for RealClockSkewDetector. It holds providers for the authentication holder, the
 * Application and the DateTimeFormat. Each get() asks all three for a value, in that order, and
 * passes them to newInstance, which calls the constructor. create is a static form of the
 * constructor, and newInstance serves callers that already hold the three values.
 */
package com.squareup.sdk.mobilepayments.authorization;

import android.app.Application;

import com.squareup.sdk.mobilepayments.shared.DateTimeFormat;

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
public final class RealClockSkewDetector_Factory implements Factory<RealClockSkewDetector> {
  private final Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<DateTimeFormat> dateTimeFormatProvider;

  public RealClockSkewDetector_Factory(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider, Provider<Application> applicationProvider, Provider<DateTimeFormat> dateTimeFormatProvider) {
    this.authHolderProvider = authHolderProvider;
    this.applicationProvider = applicationProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
  }

  @Override
  public RealClockSkewDetector get() {
    // This factory caches nothing, so every call builds a new detector with its own skew state and
    // its own broadcast receiver.
    return newInstance(authHolderProvider.get(), applicationProvider.get(), dateTimeFormatProvider.get());
  }

  public static RealClockSkewDetector_Factory create(Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider, Provider<Application> applicationProvider, Provider<DateTimeFormat> dateTimeFormatProvider) {
    return new RealClockSkewDetector_Factory(authHolderProvider, applicationProvider, dateTimeFormatProvider);
  }

  public static RealClockSkewDetector newInstance(MobilePaymentsSdkAuthenticationHolder authHolder, Application application, DateTimeFormat dateTimeFormat) {
    return new RealClockSkewDetector(authHolder, application, dateTimeFormat);
  }
}
