/*
 * Factory for FetchPushPaymentStatusRequester, whose constructor takes nothing, so no providers
 * are stored.
 */
package com.squareup.qrpushpayments.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchPushPaymentStatusRequester_Factory implements Factory<FetchPushPaymentStatusRequester> {
  @Override
  public FetchPushPaymentStatusRequester get() {
    return newInstance();
  }

  public static FetchPushPaymentStatusRequester_Factory create() {
    // The factory holds no state, so create hands back one shared instance from InstanceHolder
    // instead of making a new one.
    return InstanceHolder.INSTANCE;
  }

  public static FetchPushPaymentStatusRequester newInstance() {
    return new FetchPushPaymentStatusRequester();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is touched, under the JVM's class initialization.
     */
    private static final FetchPushPaymentStatusRequester_Factory INSTANCE = new FetchPushPaymentStatusRequester_Factory();
  }
}
