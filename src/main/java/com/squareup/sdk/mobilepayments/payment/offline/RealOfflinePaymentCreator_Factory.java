/*
 * Dagger factory for RealOfflinePaymentCreator, built from a Unique and a Clock. create wraps the
 * two providers, and get() reads each provider once per call and hands the values to newInstance,
 * which runs the constructor.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.util.Clock;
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
public final class RealOfflinePaymentCreator_Factory implements Factory<RealOfflinePaymentCreator> {
  private final Provider<Unique> uniqueProvider;

  private final Provider<Clock> clockProvider;

  public RealOfflinePaymentCreator_Factory(Provider<Unique> uniqueProvider, Provider<Clock> clockProvider) {
    this.uniqueProvider = uniqueProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RealOfflinePaymentCreator get() {
    // Every call yields a new creator with freshly provided values; the factory keeps only the
    // providers.
    return newInstance(uniqueProvider.get(), clockProvider.get());
  }

  public static RealOfflinePaymentCreator_Factory create(Provider<Unique> uniqueProvider, Provider<Clock> clockProvider) {
    return new RealOfflinePaymentCreator_Factory(uniqueProvider, clockProvider);
  }

  // Static, so the component can build the creator directly from values it already has.
  public static RealOfflinePaymentCreator newInstance(Unique unique, Clock clock) {
    return new RealOfflinePaymentCreator(unique, clock);
  }
}
