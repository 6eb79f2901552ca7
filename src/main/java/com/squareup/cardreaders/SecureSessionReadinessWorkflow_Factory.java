/*
 * Builds SecureSessionReadinessWorkflow from two injected providers, the store-and-forward secure
 * session workflow factory and server features, plus five values the caller passes to get().
 * Unlike the other factories here, it implements no Dagger Factory interface, since the instance
 * cannot be made without those caller values. Each get() asks both providers anew and builds a new
 * workflow through newInstance.
 */
package com.squareup.cardreaders;

import com.squareup.cardreader.SingleCardreaderMessenger;
import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider;
import com.squareup.payment.outagemode.OutageModeMonitor;
import com.squareup.settings.server.Features;

import dagger.internal.DaggerGenerated;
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
public final class SecureSessionReadinessWorkflow_Factory {
  // Holds the Factory interface, not a workflow, so this factory builds no store-and-forward
  // workflow itself.
  private final Provider<RealStoreAndForwardSecureSessionWorkflow.Factory> storeAndForwardSecureSessionWorkflowFactoryProvider;

  private final Provider<Features> featuresProvider;

  public SecureSessionReadinessWorkflow_Factory(Provider<RealStoreAndForwardSecureSessionWorkflow.Factory> storeAndForwardSecureSessionWorkflowFactoryProvider, Provider<Features> featuresProvider) {
    this.storeAndForwardSecureSessionWorkflowFactoryProvider = storeAndForwardSecureSessionWorkflowFactoryProvider;
    this.featuresProvider = featuresProvider;
  }

  // The caller's values go last, after the two injected ones, in the order that newInstance and
  // the constructor expect.
  public SecureSessionReadinessWorkflow get(SingleCardreaderMessenger messenger, SecureSessionWorkflow secureSessionWorkflow, CardreadersStoreAndForwardSettingsProvider storeAndForwardSettingsProvider, CardreaderFeatures cardreaderFeatures, OutageModeMonitor outageModeMonitor) {
    return newInstance(storeAndForwardSecureSessionWorkflowFactoryProvider.get(), featuresProvider.get(), messenger, secureSessionWorkflow, storeAndForwardSettingsProvider, cardreaderFeatures, outageModeMonitor);
  }

  // Stores the two providers only.
  public static SecureSessionReadinessWorkflow_Factory create(Provider<RealStoreAndForwardSecureSessionWorkflow.Factory> storeAndForwardSecureSessionWorkflowFactoryProvider, Provider<Features> featuresProvider) {
    return new SecureSessionReadinessWorkflow_Factory(storeAndForwardSecureSessionWorkflowFactoryProvider, featuresProvider);
  }

  // Takes all seven values directly, in constructor order, for callers that also hold the injected
  // ones.
  public static SecureSessionReadinessWorkflow newInstance(RealStoreAndForwardSecureSessionWorkflow.Factory storeAndForwardSecureSessionWorkflowFactory, Features features, SingleCardreaderMessenger messenger, SecureSessionWorkflow secureSessionWorkflow, CardreadersStoreAndForwardSettingsProvider storeAndForwardSettingsProvider, CardreaderFeatures cardreaderFeatures, OutageModeMonitor outageModeMonitor) {
    return new SecureSessionReadinessWorkflow(storeAndForwardSecureSessionWorkflowFactory, features, messenger, secureSessionWorkflow, storeAndForwardSettingsProvider, cardreaderFeatures, outageModeMonitor);
  }
}
