/*
 * Lets callers build a SecureSessionReadinessWorkflow through the
 * SecureSessionReadinessWorkflow.Factory interface while passing the five runtime values
 * themselves. create(...) hands those values unchanged to
 * SecureSessionReadinessWorkflow_Factory.get(...) and returns what it builds. The static create
 * and createFactoryProvider each wrap one new adapter in InstanceFactory, whose provider returns
 * that same adapter on every get(). The two differ only in the provider type they return:
 * javax.inject or dagger.internal.
 */
package com.squareup.cardreaders;

import com.squareup.cardreader.SingleCardreaderMessenger;
import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider;
import com.squareup.payment.outagemode.OutageModeMonitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class SecureSessionReadinessWorkflow_Factory_Impl implements SecureSessionReadinessWorkflow.Factory {
  private final SecureSessionReadinessWorkflow_Factory delegateFactory;

  SecureSessionReadinessWorkflow_Factory_Impl(SecureSessionReadinessWorkflow_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SecureSessionReadinessWorkflow create(SingleCardreaderMessenger singleCardreaderMessenger, SecureSessionWorkflow secureSessionWorkflow, CardreadersStoreAndForwardSettingsProvider cardreadersStoreAndForwardSettingsProvider, CardreaderFeatures cardreaderFeatures, OutageModeMonitor outageModeMonitor) {
    return delegateFactory.get(singleCardreaderMessenger, secureSessionWorkflow, cardreadersStoreAndForwardSettingsProvider, cardreaderFeatures, outageModeMonitor);
  }

  public static javax.inject.Provider<SecureSessionReadinessWorkflow.Factory> create(SecureSessionReadinessWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new SecureSessionReadinessWorkflow_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SecureSessionReadinessWorkflow.Factory> createFactoryProvider(SecureSessionReadinessWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new SecureSessionReadinessWorkflow_Factory_Impl(delegateFactory));
  }
}
