/*
 * Builds QrScanProcess objects from six injected dependencies: the payment-call workflow,
 * push-payment and buyer-link helpers, a QR code helper, a bitmap converter and SDK analytics.
 * Each is held as a Provider and resolved only inside get(), which passes the results straight to
 * newInstance in the order of the constructor's parameters. create() and the public constructor
 * are two equal ways to obtain the factory, while newInstance serves callers that already hold all
 * six objects. Nothing built is cached here, so two get() calls give two distinct QrScanProcess
 * objects.
 */
package com.squareup.sdk.mobilepayments.payment.engine.processing;

import com.squareup.qrpushpayments.buyerlink.QrCodeHelper;
import com.squareup.qrpushpayments.service.PushPaymentServiceHelper;
import com.squareup.qrpushpayments.state.PushPaymentBuyerLinkHelper;
import com.squareup.sdk.mobilepayments.payment.engine.CreatePaymentCallWorkflow;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.util.bitmap.BitmapConverter;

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
public final class QrScanProcess_Factory implements Factory<QrScanProcess> {
  // One field per QrScanProcess constructor parameter; adding or reordering a dependency means
  // editing the fields, the constructor, create(), get() and newInstance together, because
  // arguments are matched only by position.
  private final Provider<CreatePaymentCallWorkflow> createPaymentCallWorkflowProvider;

  private final Provider<PushPaymentServiceHelper> pushPaymentServiceHelperProvider;

  private final Provider<QrCodeHelper> qrCodeHelperProvider;

  private final Provider<BitmapConverter> bitmapConverterProvider;

  private final Provider<PushPaymentBuyerLinkHelper> pushPaymentBuyerLinkHelperProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  public QrScanProcess_Factory(
      Provider<CreatePaymentCallWorkflow> createPaymentCallWorkflowProvider,
      Provider<PushPaymentServiceHelper> pushPaymentServiceHelperProvider,
      Provider<QrCodeHelper> qrCodeHelperProvider,
      Provider<BitmapConverter> bitmapConverterProvider,
      Provider<PushPaymentBuyerLinkHelper> pushPaymentBuyerLinkHelperProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    this.createPaymentCallWorkflowProvider = createPaymentCallWorkflowProvider;
    this.pushPaymentServiceHelperProvider = pushPaymentServiceHelperProvider;
    this.qrCodeHelperProvider = qrCodeHelperProvider;
    this.bitmapConverterProvider = bitmapConverterProvider;
    this.pushPaymentBuyerLinkHelperProvider = pushPaymentBuyerLinkHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public QrScanProcess get() {
    // The six providers are called in declaration order; if one throws, for example the bitmap
    // converter, the buyer-link helper and analytics providers are never called and no process is
    // built.
    return newInstance(
        createPaymentCallWorkflowProvider.get(),
        pushPaymentServiceHelperProvider.get(),
        qrCodeHelperProvider.get(),
        bitmapConverterProvider.get(),
        pushPaymentBuyerLinkHelperProvider.get(),
        analyticsProvider.get());
  }

  public static QrScanProcess_Factory create(
      Provider<CreatePaymentCallWorkflow> createPaymentCallWorkflowProvider,
      Provider<PushPaymentServiceHelper> pushPaymentServiceHelperProvider,
      Provider<QrCodeHelper> qrCodeHelperProvider,
      Provider<BitmapConverter> bitmapConverterProvider,
      Provider<PushPaymentBuyerLinkHelper> pushPaymentBuyerLinkHelperProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider) {
    return new QrScanProcess_Factory(
        createPaymentCallWorkflowProvider,
        pushPaymentServiceHelperProvider,
        qrCodeHelperProvider,
        bitmapConverterProvider,
        pushPaymentBuyerLinkHelperProvider,
        analyticsProvider);
  }

  // Performs no null checks of its own, so any argument, null included, goes through unchanged to
  // the QrScanProcess constructor.
  public static QrScanProcess newInstance(
      CreatePaymentCallWorkflow createPaymentCallWorkflow,
      PushPaymentServiceHelper pushPaymentServiceHelper, QrCodeHelper qrCodeHelper,
      BitmapConverter bitmapConverter,
      PushPaymentBuyerLinkHelper pushPaymentBuyerLinkHelper,
      MobilePaymentsSdkAnalytics analytics) {
    return new QrScanProcess(
        createPaymentCallWorkflow,
        pushPaymentServiceHelper,
        qrCodeHelper,
        bitmapConverter,
        pushPaymentBuyerLinkHelper,
        analytics);
  }
}
