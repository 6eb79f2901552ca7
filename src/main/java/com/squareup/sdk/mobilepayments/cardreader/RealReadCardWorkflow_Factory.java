/*
 * Builds RealReadCardWorkflow for Dagger from a card payments provider and a clock provider.
 */
package com.squareup.sdk.mobilepayments.cardreader;

import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.time.RealCurrentTime;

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
public final class RealReadCardWorkflow_Factory implements Factory<RealReadCardWorkflow> {
  private final Provider<CardreaderPayments> cardreaderPaymentsProvider;

  private final Provider<RealCurrentTime> currentTimeProvider;

  // The arguments come in the same order as the workflow constructor's: payments first, then the
  // clock.
  public RealReadCardWorkflow_Factory(Provider<CardreaderPayments> cardreaderPaymentsProvider, Provider<RealCurrentTime> currentTimeProvider) {
    this.cardreaderPaymentsProvider = cardreaderPaymentsProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public RealReadCardWorkflow get() {
    // Reads both providers on each call, so every get() builds a new workflow from whatever they
    // return at that moment.
    return newInstance(cardreaderPaymentsProvider.get(), currentTimeProvider.get());
  }

  // Only stores the providers; nothing is read from them until get().
  public static RealReadCardWorkflow_Factory create(Provider<CardreaderPayments> cardreaderPaymentsProvider, Provider<RealCurrentTime> currentTimeProvider) {
    return new RealReadCardWorkflow_Factory(cardreaderPaymentsProvider, currentTimeProvider);
  }

  // Constructs the workflow directly from values already in hand, without the providers; get()
  // goes through here.
  public static RealReadCardWorkflow newInstance(CardreaderPayments cardreaderPayments, RealCurrentTime currentTime) {
    return new RealReadCardWorkflow(cardreaderPayments, currentTime);
  }
}
