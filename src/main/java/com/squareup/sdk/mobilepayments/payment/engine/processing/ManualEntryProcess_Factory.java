/*
 * Supplies ManualEntryProcess objects to the dependency graph by holding one Provider per
 * constructor dependency and, on every get(), resolving all three and handing them to newInstance.
 * The factory keeps no built object, so each get() yields a new ManualEntryProcess, and the empty
 * scope marker declares no scope.
 */
package com.squareup.sdk.mobilepayments.payment.engine.processing;

import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.payment.CardConverter;
import com.squareup.sdk.mobilepayments.payment.engine.CreatePaymentCallWorkflow;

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
public final class ManualEntryProcess_Factory implements Factory<ManualEntryProcess> {
  // Providers are stored rather than instances, so nothing is resolved until get() runs; a null
  // provider is accepted here and fails only then, with a NullPointerException.
  private final Provider<CreatePaymentCallWorkflow> createPaymentCallWorkflowProvider;

  private final Provider<CardreaderPayments> cardreaderPaymentsProvider;

  private final Provider<CardConverter> cardConverterProvider;

  public ManualEntryProcess_Factory(
      Provider<CreatePaymentCallWorkflow> createPaymentCallWorkflowProvider,
      Provider<CardreaderPayments> cardreaderPaymentsProvider,
      Provider<CardConverter> cardConverterProvider) {
    this.createPaymentCallWorkflowProvider = createPaymentCallWorkflowProvider;
    this.cardreaderPaymentsProvider = cardreaderPaymentsProvider;
    this.cardConverterProvider = cardConverterProvider;
  }

  @Override
  public ManualEntryProcess get() {
    // Java evaluates these arguments left to right, so the workflow is resolved first; if any
    // provider throws, the later ones are never asked and no ManualEntryProcess is built.
    return newInstance(
        createPaymentCallWorkflowProvider.get(),
        cardreaderPaymentsProvider.get(),
        cardConverterProvider.get());
  }

  public static ManualEntryProcess_Factory create(
      Provider<CreatePaymentCallWorkflow> createPaymentCallWorkflowProvider,
      Provider<CardreaderPayments> cardreaderPaymentsProvider,
      Provider<CardConverter> cardConverterProvider) {
    return new ManualEntryProcess_Factory(
        createPaymentCallWorkflowProvider,
        cardreaderPaymentsProvider,
        cardConverterProvider);
  }

  public static ManualEntryProcess newInstance(CreatePaymentCallWorkflow createPaymentCallWorkflow,
      CardreaderPayments cardreaderPayments, CardConverter cardConverter) {
    // Lets code that already holds the three objects build one directly, with no providers
    // involved.
    return new ManualEntryProcess(createPaymentCallWorkflow, cardreaderPayments, cardConverter);
  }
}
