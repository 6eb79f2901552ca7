/*
 * Supplies NumericFeatures, built by the environment module's provideNumericFeatures from the
 * authentication holder. It mirrors the boolean Features factory: it takes the same holder input,
 * reads it afresh on each get(), and lets the module choose what to return.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.account.status.NumericFeatures;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class MobilePaymentsSdkEnvironmentModule_ProvideNumericFeaturesFactory implements Factory<NumericFeatures> {
  // The holder is the sole input; no environment or application id is consulted.
  private final Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider;

  public MobilePaymentsSdkEnvironmentModule_ProvideNumericFeaturesFactory(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public NumericFeatures get() {
    // No caching happens here, so repeated get() calls each go back to the module.
    return provideNumericFeatures(holderProvider.get());
  }

  public static MobilePaymentsSdkEnvironmentModule_ProvideNumericFeaturesFactory create(Provider<MobilePaymentsSdkAuthenticationHolder> holderProvider) {
    return new MobilePaymentsSdkEnvironmentModule_ProvideNumericFeaturesFactory(holderProvider);
  }

  public static NumericFeatures provideNumericFeatures(MobilePaymentsSdkAuthenticationHolder holder) {
    // checkNotNullFromProvides makes a null result throw NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkEnvironmentModule.INSTANCE.provideNumericFeatures(holder));
  }
}
