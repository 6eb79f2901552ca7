/*
 * Supplies PushPaymentStatusSettingsManager, which takes a RealPushPaymentServiceHelper. create
 * stores the provider; get reads it on every call and passes the helper to newInstance, which
 * calls the constructor.
 */
package com.squareup.qrpushpayments.state;

import com.squareup.qrpushpayments.service.RealPushPaymentServiceHelper;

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
public final class PushPaymentStatusSettingsManager_Factory implements Factory<PushPaymentStatusSettingsManager> {
  // Typed to the concrete RealPushPaymentServiceHelper to match the constructor parameter, not the
  // PushPaymentServiceHelper interface.
  private final Provider<RealPushPaymentServiceHelper> serviceHelperProvider;

  public PushPaymentStatusSettingsManager_Factory(Provider<RealPushPaymentServiceHelper> serviceHelperProvider) {
    this.serviceHelperProvider = serviceHelperProvider;
  }

  @Override
  public PushPaymentStatusSettingsManager get() {
    return newInstance(serviceHelperProvider.get());
  }

  public static PushPaymentStatusSettingsManager_Factory create(Provider<RealPushPaymentServiceHelper> serviceHelperProvider) {
    return new PushPaymentStatusSettingsManager_Factory(serviceHelperProvider);
  }

  public static PushPaymentStatusSettingsManager newInstance(RealPushPaymentServiceHelper serviceHelper) {
    return new PushPaymentStatusSettingsManager(serviceHelper);
  }
}
