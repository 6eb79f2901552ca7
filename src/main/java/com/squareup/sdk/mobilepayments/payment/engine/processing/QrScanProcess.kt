/*
 * Runs one QR push payment as a workflow. In Loading it either fetches a QR code for the amount
 * or, when the props carry a scanned buyer, requests payment from that buyer, and the response
 * moves the state to Displaying or straight to Processing. In Displaying and Processing a status
 * worker, keyed by the payment request id, moves the state to Processing on scan or to Expired on
 * timeout, and emits Success or a declined PaymentFailure. Changes the parent must see are emitted
 * as QrScanProcessResult values, and analytics record display, time until scan and timeout. State
 * is never snapshotted, so every start begins at Loading.
 */
package com.squareup.sdk.mobilepayments.payment.engine.processing

import com.squareup.qrpushpayments.DigitalWallet
import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse
import com.squareup.qrpushpayments.service.PushPaymentServiceHelper
import com.squareup.qrpushpayments.service.PushPaymentServiceHelper.PushPaymentStatus
import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.qrpushpayments.state.PushPaymentBuyerLinkHelper
import com.squareup.sdk.mobilepayments.payment.DigitalWalletDetails
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.engine.CreatePaymentCallWorkflow
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.QrScanFatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineAction
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.QrPaymentDetails
import com.squareup.sdk.mobilepayments.payment.engine.processing.QrScanProcess.QrScanProcessProps
import com.squareup.sdk.mobilepayments.payment.engine.processing.QrScanProcess.QrScanProcessResult
import com.squareup.sdk.mobilepayments.payment.engine.processing.QrScanProcess.State
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult
import com.squareup.sdk.mobilepayments.services.payment.PaymentError
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.util.bitmap.BitmapConverter
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker
import com.squareup.workflow1.rx2.asWorker
import javax.inject.Inject

/**
 * The when is exhaustive over PushPaymentBuyer, so a new buyer subtype must be mapped here before
 * the code compiles.
 */
internal fun PushPaymentBuyer.toQrPaymentDetails(): QrPaymentDetails {
  return when (this) {
    is PushPaymentBuyer.CashAppBuyer -> QrPaymentDetails.CashApp(cashTag)
    is PushPaymentBuyer.MultiQrCodeBuyer -> QrPaymentDetails.MultiQrCode(wallet)
  }
}

/** A wallet payment's details as shown on the success screen; Unknown when the wallet isn't known. */
internal fun DigitalWalletDetails?.toQrPaymentDetails(): QrPaymentDetails {
  val cashTag = this?.cashAppBuyerCashtag
  // The brand must equal an enum constant name exactly, so a brand differing only in case gives no
  // match; a null receiver gives a null brand and no match either.
  val wallet = DigitalWallet.entries.firstOrNull { it.name == this?.brand }
  return when {
    // A cashtag wins when both are present; with neither, the details are Unknown.
    cashTag != null -> QrPaymentDetails.CashApp(cashTag)
    wallet != null -> QrPaymentDetails.MultiQrCode(wallet)
    else -> QrPaymentDetails.Unknown
  }
}

/**
 * A QR (push) payment: shows the QR code the buyer scans, or sends the request to a buyer whose
 * code was scanned, then follows the request on the server until the buyer has paid.
 */
internal class QrScanProcess @Inject constructor(
  private val createPaymentCallWorkflow: CreatePaymentCallWorkflow,
  private val pushPaymentServiceHelper: PushPaymentServiceHelper,
  private val qrCodeHelper: QrCodeHelper,
  private val bitmapConverter: BitmapConverter,
  private val pushPaymentBuyerLinkHelper: PushPaymentBuyerLinkHelper,
  private val analytics: MobilePaymentsSdkAnalytics
) : StatefulWorkflow<QrScanProcessProps, State, QrScanProcessResult, PaymentEngineRendering>() {

  /**
   * A non-null buyer means the buyer's code was scanned, which makes Loading request payment from
   * that buyer instead of fetching a QR code to show.
   */
  class QrScanProcessProps(
    val totalAmount: Money,
    val type: PushPaymentType,
    val onEngineOutput: (PaymentEngineOutput) -> PaymentEngineAction,
    val transactionId: String,
    val buyer: PushPaymentBuyer?
  )

  /**
   * QrCodeLoaded, BuyerScannedQrCode and QrCodeExpired are emitted together with a state change;
   * Success, FatalError, PaymentFailure and Canceled are emitted without changing state here.
   */
  sealed class QrScanProcessResult {
    data class Success(val payment: Payment) : QrScanProcessResult()
    data class FatalError(val reason: FatalErrorReason) : QrScanProcessResult()
    data class PaymentFailure(val failure: CreatePaymentResult.PaymentFailure) : QrScanProcessResult()
    data object QrCodeLoaded : QrScanProcessResult()
    data object BuyerScannedQrCode : QrScanProcessResult()
    data object QrCodeExpired : QrScanProcessResult()
    data object Canceled : QrScanProcessResult()
  }

  sealed class State {
    data object Loading : State()
    /**
     * shownAt is wall-clock milliseconds taken when the code is first shown, used later to compute
     * the time until scan.
     */
    class Displaying(val response: QrCodeResponse.Success, val shownAt: Long) : State()
    data class Processing(val paymentRequestId: String) : State()
    data object Expired : State()
  }

  override fun initialState(props: QrScanProcessProps, snapshot: Snapshot?): State = State.Loading

  override fun render(
    renderProps: QrScanProcessProps,
    renderState: State,
    context: RenderContext
  ): PaymentEngineRendering {
    // Shared by the loading, QR and expired renderings; the Processing-state rendering is built
    // without it, so no cancel is offered once the buyer has scanned.
    val cancel = context.eventHandler("cancel") { setOutput(QrScanProcessResult.Canceled) }
    return when (renderState) {
      State.Loading -> {
        // Both branches return the same QrCodeResponse stream, so one worker and one handler serve
        // either path.
        val request = renderProps.buyer
          ?.let { pushPaymentBuyerLinkHelper.requestPayment(it, renderProps.totalAmount, renderProps.transactionId) }
          ?: qrCodeHelper.fetchQrCode(renderProps.totalAmount, renderProps.type, renderProps.transactionId)
        // The fixed key "load" keeps a single request running across re-renders while the state
        // stays Loading.
        context.runningWorker(request.asWorker(), "load") { response -> loaded(response, renderProps) }
        PaymentEngineRendering.Processing(ProcessingReason.LoadingQrCode(renderProps.type), cancel)
      }

      is State.Displaying -> {
        // Keyed by the payment request id, so re-renders within a state keep one status
        // subscription rather than starting another.
        followStatus(context, renderState.response.paymentRequestId, renderProps)
        // The image is decoded on every render; a failed decode throws and fails the render
        // instead of showing a blank code.
        val image = bitmapConverter.toBitmap(renderState.response.qrCodeImage)
          ?: error("QR code image could not be decoded")
        PaymentEngineRendering.QrDisplay(image, renderProps.type, renderState.response.expiresAt, cancel)
      }

      is State.Processing -> {
        followStatus(context, renderState.paymentRequestId, renderProps)
        PaymentEngineRendering.Processing(
          ProcessingReason.ProcessingQrCodePayment(
            renderProps.buyer?.toQrPaymentDetails() ?: QrPaymentDetails.Unknown
          )
        )
      }

      // No worker runs in Expired, so nothing advances the state further; only cancel leads out.
      State.Expired -> PaymentEngineRendering.FatalError(QrScanFatalErrorReason.QrCodeExpired, cancel)
    }
  }

  /**
   * With a buyer, no code is shown, so the state goes straight to Processing and no QrCodeLoaded
   * or display event is produced; a Failure emits FatalError and leaves the state as it is.
   */
  private fun loaded(response: QrCodeResponse, props: QrScanProcessProps) = action("loaded") {
    when (response) {
      is QrCodeResponse.Failure ->
        setOutput(QrScanProcessResult.FatalError(QrScanFatalErrorReason.LoadQrImageFailed(response.reason)))
      is QrCodeResponse.Success -> if (props.buyer != null) {
        state = State.Processing(response.paymentRequestId)
      } else {
        // The type is logged as the simple name of its runtime class.
        analytics.logEvent(QrScanProcessEvent.QrDisplayedEvent(props.type.javaClass.simpleName, props.transactionId))
        state = State.Displaying(response, System.currentTimeMillis())
        setOutput(QrScanProcessResult.QrCodeLoaded)
      }
    }
  }

  private fun followStatus(context: RenderContext, paymentRequestId: String, props: QrScanProcessProps) {
    context.runningWorker(pushPaymentServiceHelper.paymentStatus(paymentRequestId).asWorker(), paymentRequestId) {
      action("status") {
        when (it) {
          PushPaymentStatus.BuyerScanned -> {
            // If the scan arrives outside Displaying, shownAt falls back to now and the logged
            // delay is about zero; shown at 10000 ms and scanned at 25000 ms gives 15000.
            val shownAt = (state as? State.Displaying)?.shownAt ?: System.currentTimeMillis()
            analytics.logEvent(
              QrScanProcessEvent.QrScannedEvent(System.currentTimeMillis() - shownAt, props.transactionId)
            )
            // The status worker keeps the same key after this change, while the rendering becomes
            // the processing screen.
            state = State.Processing(paymentRequestId)
            setOutput(QrScanProcessResult.BuyerScannedQrCode)
          }
          is PushPaymentStatus.Completed -> setOutput(QrScanProcessResult.Success(it.payment))
          PushPaymentStatus.Expired -> {
            analytics.logEvent(QrScanProcessEvent.QrTimedOutEvent(props.transactionId))
            state = State.Expired
            setOutput(QrScanProcessResult.QrCodeExpired)
          }
          // The decline is built here with fixed codes and message, so no server-side detail about
          // the decline reaches the parent.
          PushPaymentStatus.Declined -> setOutput(
            QrScanProcessResult.PaymentFailure(
              CreatePaymentResult.PaymentFailure.Declined(
                listOf(PaymentError("PAYMENT_METHOD_ERROR", "GENERIC_DECLINE", "The QR payment was declined.", null))
              )
            )
          )
        }
      }
    }
  }

  override fun snapshotState(state: State): Snapshot? = null
}
