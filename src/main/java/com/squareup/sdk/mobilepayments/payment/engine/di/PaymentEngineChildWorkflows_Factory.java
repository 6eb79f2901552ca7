/*
 * Supplies PaymentEngineChildWorkflows through three providers: each get pulls one QrScanProcess,
 * one ManualEntryProcess and one EmvWorkflow and passes them to newInstance. The factory caches
 * nothing itself, so whether repeated get calls share children depends only on what the providers
 * return.
 */
package com.squareup.sdk.mobilepayments.payment.engine.di;

import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflow;
import com.squareup.sdk.mobilepayments.payment.engine.processing.ManualEntryProcess;
import com.squareup.sdk.mobilepayments.payment.engine.processing.QrScanProcess;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentEngineChildWorkflows_Factory implements Factory<PaymentEngineChildWorkflows> {
  private final Provider<QrScanProcess> qrScanProvider;

  private final Provider<ManualEntryProcess> manualEntryProvider;

  private final Provider<EmvWorkflow> emvWorkflowProvider;

  public PaymentEngineChildWorkflows_Factory(Provider<QrScanProcess> qrScanProvider,
      Provider<ManualEntryProcess> manualEntryProvider,
      Provider<EmvWorkflow> emvWorkflowProvider) {
    this.qrScanProvider = qrScanProvider;
    this.manualEntryProvider = manualEntryProvider;
    this.emvWorkflowProvider = emvWorkflowProvider;
  }

  @Override
  public PaymentEngineChildWorkflows get() {
    // Providers are queried in the order QR scan, manual entry, EMV, matching the
    // PaymentEngineChildWorkflows constructor positions.
    return newInstance(qrScanProvider.get(), manualEntryProvider.get(), emvWorkflowProvider.get());
  }

  public static PaymentEngineChildWorkflows_Factory create(Provider<QrScanProcess> qrScanProvider,
      Provider<ManualEntryProcess> manualEntryProvider,
      Provider<EmvWorkflow> emvWorkflowProvider) {
    return new PaymentEngineChildWorkflows_Factory(qrScanProvider, manualEntryProvider, emvWorkflowProvider);
  }

  /**
   * Lets callers that already hold the three children build the container without going through
   * providers.
   */
  public static PaymentEngineChildWorkflows newInstance(QrScanProcess qrScan,
      ManualEntryProcess manualEntry, EmvWorkflow emvWorkflow) {
    return new PaymentEngineChildWorkflows(qrScan, manualEntry, emvWorkflow);
  }
}
