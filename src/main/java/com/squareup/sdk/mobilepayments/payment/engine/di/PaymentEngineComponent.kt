/*
 * Builds the payment engine's child processes with Dagger. The engine passes every collaborator in
 * through the factory as a bound instance, and the component hands back the three children built
 * from them. The component declares no modules, so anything a child needs must either be bound in
 * create or have an injectable constructor of its own.
 */
package com.squareup.sdk.mobilepayments.payment.engine.di

import com.squareup.cardreader.lcr.EcrFeatureNativeInterface
import com.squareup.cardreaders.Cardreaders
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.payment.CardConverter
import com.squareup.posencryption.HieroglyphKeyEncryptor
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper
import com.squareup.qrpushpayments.service.PushPaymentServiceHelper
import com.squareup.qrpushpayments.state.PushPaymentBuyerLinkHelper
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflow
import com.squareup.sdk.mobilepayments.payment.engine.processing.ManualEntryProcess
import com.squareup.sdk.mobilepayments.payment.engine.processing.QrScanProcess
import com.squareup.sdk.mobilepayments.services.payment.Base64Encoder
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.settings.server.Features
import com.squareup.util.bitmap.BitmapConverter
import dagger.BindsInstance
import dagger.Component
import javax.inject.Inject

/** The payment engine's own component: builds its child workflows from what the engine holds. */
@Component
internal interface PaymentEngineComponent {
  /**
   * Reading this makes Dagger build a PaymentEngineChildWorkflows and, through their constructors,
   * the three children it holds.
   */
  val childWorkflows: PaymentEngineChildWorkflows

  @Component.Factory
  interface Factory {
    /**
     * The engine must supply every argument. Each becomes a binding for its declared type that any
     * injected constructor in this graph can ask for.
     */
    fun create(
      @BindsInstance serverMessenger: PaymentServiceMessenger,
      @BindsInstance pushPaymentServiceHelper: PushPaymentServiceHelper,
      @BindsInstance qrCodeHelper: QrCodeHelper,
      @BindsInstance bitmapConverter: BitmapConverter,
      @BindsInstance cardreaderPayments: CardreaderPayments,
      @BindsInstance requestFactory: CreatePaymentRequestFactory,
      @BindsInstance pushPaymentBuyerLinkHelper: PushPaymentBuyerLinkHelper,
      @BindsInstance analytics: MobilePaymentsSdkAnalytics,
      @BindsInstance cardConverter: CardConverter,
      @BindsInstance ecrFeatureNativeInterface: EcrFeatureNativeInterface,
      @BindsInstance hieroglyphKeyEncryptor: HieroglyphKeyEncryptor,
      @BindsInstance base64Encoder: Base64Encoder,
      @BindsInstance cardreaders: Cardreaders,
      @BindsInstance features: Features
    ): PaymentEngineComponent
  }
}

/**
 * A holder that lets the component expose all three children through one property; it adds no
 * behavior of its own.
 */
internal class PaymentEngineChildWorkflows @Inject constructor(
  val qrScan: QrScanProcess,
  val manualEntry: ManualEntryProcess,
  val emvWorkflow: EmvWorkflow
)
