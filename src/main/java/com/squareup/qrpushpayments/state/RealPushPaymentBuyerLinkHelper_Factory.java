/*
 * Supplies RealPushPaymentBuyerLinkHelper, holding one provider for each of the five constructor
 * arguments: the service helper, the status requester, the status settings manager, the failure
 * message factory and the computation scheduler. get reads every provider anew on each call, so
 * all five values are obtained whenever a helper is built. create only keeps the providers, and
 * newInstance calls the constructor with values already in hand.
 */
package com.squareup.qrpushpayments.state;

import com.squareup.qrpushpayments.service.RealPushPaymentServiceHelper;
import com.squareup.receiving.FailureMessageFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealPushPaymentBuyerLinkHelper_Factory implements Factory<RealPushPaymentBuyerLinkHelper> {
  private final Provider<RealPushPaymentServiceHelper> serviceHelperProvider;

  private final Provider<FetchPushPaymentStatusRequester> fetchStatusRequesterProvider;

  private final Provider<PushPaymentStatusSettingsManager> statusSettingsManagerProvider;

  private final Provider<FailureMessageFactory> failureMessageFactoryProvider;

  // Typed only as Scheduler, so which scheduler arrives depends on the binding chosen for this
  // slot; the helper passes it to the retry wrapper.
  private final Provider<Scheduler> computationSchedulerProvider;

  public RealPushPaymentBuyerLinkHelper_Factory(Provider<RealPushPaymentServiceHelper> serviceHelperProvider, Provider<FetchPushPaymentStatusRequester> fetchStatusRequesterProvider, Provider<PushPaymentStatusSettingsManager> statusSettingsManagerProvider, Provider<FailureMessageFactory> failureMessageFactoryProvider, Provider<Scheduler> computationSchedulerProvider) {
    this.serviceHelperProvider = serviceHelperProvider;
    this.fetchStatusRequesterProvider = fetchStatusRequesterProvider;
    this.statusSettingsManagerProvider = statusSettingsManagerProvider;
    this.failureMessageFactoryProvider = failureMessageFactoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public RealPushPaymentBuyerLinkHelper get() {
    // Order matches the constructor: service helper, status requester, settings manager, failure
    // message factory, scheduler.
    return newInstance(serviceHelperProvider.get(), fetchStatusRequesterProvider.get(), statusSettingsManagerProvider.get(), failureMessageFactoryProvider.get(), computationSchedulerProvider.get());
  }

  public static RealPushPaymentBuyerLinkHelper_Factory create(Provider<RealPushPaymentServiceHelper> serviceHelperProvider, Provider<FetchPushPaymentStatusRequester> fetchStatusRequesterProvider, Provider<PushPaymentStatusSettingsManager> statusSettingsManagerProvider, Provider<FailureMessageFactory> failureMessageFactoryProvider, Provider<Scheduler> computationSchedulerProvider) {
    return new RealPushPaymentBuyerLinkHelper_Factory(serviceHelperProvider, fetchStatusRequesterProvider, statusSettingsManagerProvider, failureMessageFactoryProvider, computationSchedulerProvider);
  }

  // Takes values, not providers, so a caller can build the helper directly with a scheduler of its
  // choosing.
  public static RealPushPaymentBuyerLinkHelper newInstance(RealPushPaymentServiceHelper serviceHelper, FetchPushPaymentStatusRequester fetchStatusRequester, PushPaymentStatusSettingsManager statusSettingsManager, FailureMessageFactory failureMessageFactory, Scheduler computationScheduler) {
    return new RealPushPaymentBuyerLinkHelper(serviceHelper, fetchStatusRequester, statusSettingsManager, failureMessageFactory, computationScheduler);
  }
}
