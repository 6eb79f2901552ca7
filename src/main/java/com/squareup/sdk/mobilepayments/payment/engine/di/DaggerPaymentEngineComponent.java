/*
 * Builds the payment engine's object graph from fourteen caller-supplied dependencies and hands
 * out its child workflows. A caller gets a PaymentEngineComponent.Factory from factory() and
 * passes every dependency to create, which rejects nulls and stores them in a
 * PaymentEngineComponentImpl. Each call to getChildWorkflows then constructs new QR scan, manual
 * entry and EMV objects from those stored references. Nothing built is cached between calls, so
 * the supplied dependencies are the only state that successive child workflow sets share.
 */
package com.squareup.sdk.mobilepayments.payment.engine.di;

import com.squareup.cardreader.lcr.EcrFeatureNativeInterface;
import com.squareup.cardreaders.Cardreaders;
import com.squareup.cdx.payment.CardreaderPayments;
import com.squareup.payment.CardConverter;
import com.squareup.posencryption.HieroglyphKeyEncryptor;
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper;
import com.squareup.qrpushpayments.service.PushPaymentServiceHelper;
import com.squareup.qrpushpayments.state.PushPaymentBuyerLinkHelper;
import com.squareup.sdk.mobilepayments.payment.engine.CreatePaymentCallWorkflow;
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvActionFactory;
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflow;
import com.squareup.sdk.mobilepayments.payment.engine.processing.ManualEntryProcess;
import com.squareup.sdk.mobilepayments.payment.engine.processing.QrScanProcess;
import com.squareup.sdk.mobilepayments.services.payment.Base64Encoder;
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory;
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.settings.server.Features;
import com.squareup.util.bitmap.BitmapConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerPaymentEngineComponent {
  /**
   * Private so the class is never instantiated; factory() is the only entry point.
   */
  private DaggerPaymentEngineComponent() {
  }

  /**
   * Returns a new Factory on every call; the factory has no fields, so separate factories behave
   * identically.
   */
  public static PaymentEngineComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PaymentEngineComponent.Factory {
    /**
     * Every argument is null-checked before anything is built, so a missing dependency fails here
     * rather than later inside a workflow that uses it.
     */
    @Override
    public PaymentEngineComponent create(
        PaymentServiceMessenger serviceMessenger,
        PushPaymentServiceHelper pushPaymentServiceHelper,
        QrCodeHelper qrCodeHelper,
        BitmapConverter bitmapConverter,
        CardreaderPayments cardreaderPayments,
        CreatePaymentRequestFactory requestFactory,
        PushPaymentBuyerLinkHelper pushPaymentBuyerLinkHelper,
        MobilePaymentsSdkAnalytics analytics,
        CardConverter cardConverter,
        EcrFeatureNativeInterface ecrFeatureNativeInterface,
        HieroglyphKeyEncryptor hieroglyphKeyEncryptor,
        Base64Encoder base64Encoder,
        Cardreaders cardreaders,
        Features features) {
      // The checks run in parameter order, so when several arguments are null the earliest one in
      // the list is the one that throws.
      Preconditions.checkNotNull(serviceMessenger);
      Preconditions.checkNotNull(pushPaymentServiceHelper);
      Preconditions.checkNotNull(qrCodeHelper);
      Preconditions.checkNotNull(bitmapConverter);
      Preconditions.checkNotNull(cardreaderPayments);
      Preconditions.checkNotNull(requestFactory);
      Preconditions.checkNotNull(pushPaymentBuyerLinkHelper);
      Preconditions.checkNotNull(analytics);
      Preconditions.checkNotNull(cardConverter);
      Preconditions.checkNotNull(ecrFeatureNativeInterface);
      Preconditions.checkNotNull(hieroglyphKeyEncryptor);
      Preconditions.checkNotNull(base64Encoder);
      Preconditions.checkNotNull(cardreaders);
      Preconditions.checkNotNull(features);
      // Argument order must match the PaymentEngineComponentImpl constructor, which takes the same
      // types in the same positions.
      return new PaymentEngineComponentImpl(serviceMessenger, pushPaymentServiceHelper, qrCodeHelper, bitmapConverter, cardreaderPayments, requestFactory, pushPaymentBuyerLinkHelper, analytics, cardConverter, ecrFeatureNativeInterface, hieroglyphKeyEncryptor, base64Encoder, cardreaders, features);
    }
  }

  /**
   * Holds the supplied dependencies and wires them into new workflow objects on demand; it has no
   * scoped or lazily cached instances.
   */
  private static final class PaymentEngineComponentImpl implements PaymentEngineComponent {
    private final PaymentServiceMessenger serverMessenger;

    private final QrCodeHelper qrCodeHelper;

    private final BitmapConverter bitmapConverter;

    /**
     * The field named cardreaders holds the CardreaderPayments, while cardReaders further down
     * holds the Cardreaders; the EMV classes receive them in that order.
     */
    private final CardreaderPayments cardreaders;

    private final PushPaymentBuyerLinkHelper pushPaymentBuyerLinkHelper;

    private final MobilePaymentsSdkAnalytics analytics;

    private final CreatePaymentRequestFactory createPaymentRequestFactory;

    private final Base64Encoder base64Encoder;

    private final PushPaymentServiceHelper pushPaymentServerHelper;

    private final PaymentEngineComponentImpl paymentEngineComponentImpl = this;

    private final Features features;

    private final CardConverter cardConverter;

    private final Cardreaders cardReaders;

    private PaymentEngineComponentImpl(PaymentServiceMessenger serverMessengerParam,
        PushPaymentServiceHelper pushPaymentServerHelperParam, QrCodeHelper qrCodeHelperParam,
        BitmapConverter bitmapConverterParam, CardreaderPayments cardreadersParam,
        CreatePaymentRequestFactory createPaymentRequestFactoryParam,
        PushPaymentBuyerLinkHelper pushPaymentBuyerLinkHelperParam,
        MobilePaymentsSdkAnalytics analyticsParam, CardConverter cardConverterParam,
        EcrFeatureNativeInterface ecrFeatureInterfaceParam,
        HieroglyphKeyEncryptor hieroglyphKeyEncryptorParam, Base64Encoder base64EncoderParam,
        Cardreaders cardReadersParam, Features featuresParam) {

      this.serverMessenger = serverMessengerParam;
      this.pushPaymentServerHelper = pushPaymentServerHelperParam;
      this.qrCodeHelper = qrCodeHelperParam;
      this.bitmapConverter = bitmapConverterParam;
      this.pushPaymentBuyerLinkHelper = pushPaymentBuyerLinkHelperParam;
      this.analytics = analyticsParam;
      // cardreadersParam is the CardreaderPayments instance, not the Cardreaders one assigned on
      // the next line.
      this.cardreaders = cardreadersParam;
      this.cardConverter = cardConverterParam;
      this.cardReaders = cardReadersParam;
      this.createPaymentRequestFactory = createPaymentRequestFactoryParam;
      this.base64Encoder = base64EncoderParam;
      this.features = featuresParam;
    }

    /**
     * A new instance is made per call, so the QR scan process and the manual entry process each
     * get their own CreatePaymentCallWorkflow bound to the same messenger.
     */
    private CreatePaymentCallWorkflow createPaymentCallWorkflow() {
      return new CreatePaymentCallWorkflow(serverMessenger);
    }

    private QrScanProcess qrScanProcess() {
      return new QrScanProcess(createPaymentCallWorkflow(), pushPaymentServerHelper, qrCodeHelper, bitmapConverter, pushPaymentBuyerLinkHelper, analytics);
    }

    /**
     * Manual entry receives the CardreaderPayments (the cardreaders field) together with the card
     * converter and its own call workflow.
     */
    private ManualEntryProcess manualEntryProcess() {
      return new ManualEntryProcess(createPaymentCallWorkflow(), cardreaders, cardConverter);
    }

    /**
     * A new EmvActionFactory per call; arguments follow its constructor order: analytics, request
     * factory, encoder, CardreaderPayments, Cardreaders, features.
     */
    private EmvActionFactory emvActionFactory() {
      return new EmvActionFactory(analytics, createPaymentRequestFactory, base64Encoder, cardreaders, cardReaders, features);
    }

    private EmvWorkflow emvWorkflow() {
      // Calls emvActionFactory() inline, so each EmvWorkflow gets its own action factory while
      // sharing the readers, analytics and messenger with the other children.
      return new EmvWorkflow(cardreaders, cardReaders, emvActionFactory(), analytics, serverMessenger);
    }

    /**
     * One call builds two CreatePaymentCallWorkflow objects, one EmvActionFactory and one of each
     * child; calling it twice yields two fully independent sets.
     */
    @Override
    public PaymentEngineChildWorkflows getChildWorkflows() {
      return new PaymentEngineChildWorkflows(qrScanProcess(), manualEntryProcess(), emvWorkflow());
    }
  }
}
