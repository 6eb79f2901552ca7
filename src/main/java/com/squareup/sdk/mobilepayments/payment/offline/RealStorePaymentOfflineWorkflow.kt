package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.protos.common.CurrencyCode
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.OfflineReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.PaymentPayload
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult.StorageError
import com.squareup.sdk.mobilepayments.payment.ui.toMobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.Cancel
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import com.squareup.money.MoneyFormatter
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import com.squareup.user.MerchantToken
import com.squareup.user.UnitToken
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.Worker
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker
import java.util.Locale
import javax.inject.Inject
import com.squareup.protos.common.Money as MoneyProto

/** The screens shown while a payment is stored offline, or when it can't be. */
class OfflineUiHelper @Inject constructor(
  private val moneyFormatter: MoneyFormatter,
  private val locale: Locale
) {
  internal fun storingScreen(amount: Money): MobilePaymentsSdkScreen =
    screen(ResourceString(R.string.mpsdk_offline_storing_payment), TextModel.empty, Glyph.LOADING, amount, null)

  /** The reason's own texts, as every fatal error of a payment shows them. */
  internal fun failedScreen(reason: OfflineReason, amount: Money, onCancel: () -> Unit): MobilePaymentsSdkScreen =
    reason.toMobilePaymentsSdkScreen(locale, format(amount), TextModel.empty, onCancel, null, emptyList(), firstPartyScreen = true)

  private fun screen(title: TextModel<CharSequence>, subtitle: TextModel<CharSequence>, glyph: Glyph, amount: Money, cancel: Cancel?) =
    GenericStatusScreen(
      title = title, subtitle = subtitle, cancel = cancel, glyph = glyph,
      amount = format(amount), breakdown = TextModel.empty, alternateMethods = emptyList()
    )

  private fun format(amount: Money) =
    moneyFormatter.format(MoneyProto(amount.amount, CurrencyCode.valueOf(amount.currencyCode.name))).toString()
}

/**
 * Stores a payment taken offline: makes its offline record, encrypts its payload and keeps both
 * until the upload coordinator sends them. Outputs the stored payment, or — after the failure
 * screen is dismissed — the cancel with the reason.
 */
@SingleIn(LoggedInScope::class)
internal class RealStorePaymentOfflineWorkflow @Inject constructor(
  private val offlineStorage: OfflineStorage,
  private val offlineUiHelper: OfflineUiHelper,
  private val payloadEncrypter: PayloadEncrypter,
  private val offlinePaymentCreator: OfflinePaymentCreator,
  @UnitToken private val unitToken: String,
  analytics: MobilePaymentsSdkAnalytics,
  @MerchantToken private val merchantToken: String
) : StatefulWorkflow<PaymentPayload, RealStorePaymentOfflineWorkflow.State, PaymentEngineOutput.Result, MobilePaymentsSdkScreen>() {
  /**
   * [payment] is made once, so every render stores the same record under one local id. Storing (or
   * stored) while [failure] is null; else the reason it could not be stored.
   */
  data class State(val payment: OfflinePayment, val failure: OfflineReason?)

  override fun initialState(props: PaymentPayload, snapshot: Snapshot?) =
    State(offlinePaymentCreator.createOfflinePayment(props), null)

  override fun snapshotState(state: State): Snapshot? = null

  override fun render(
    renderProps: PaymentPayload,
    renderState: State,
    context: RenderContext
  ): MobilePaymentsSdkScreen {
    val payment = renderState.payment
    val failure = renderState.failure
    if (failure != null) {
      return offlineUiHelper.failedScreen(failure, payment.amountMoney, context.eventHandler {
        setOutput(PaymentEngineOutput.Result.Canceled(CanceledReason.UserCanceledAfterFatalError(failure), offlineMode = true))
      })
    }
    // The worker's output is never null: the interceptors that log child outputs take no null.
    context.runningWorker(Worker.from { renderState.copy(failure = store(renderProps, payment)) }, payment.localId) { stored ->
      action {
        if (stored.failure == null) setOutput(PaymentEngineOutput.Result.Finished(payment)) else state = stored
      }
    }
    return offlineUiHelper.storingScreen(payment.amountMoney)
  }

  /** Null when stored; else why not. */
  private suspend fun store(payload: PaymentPayload, payment: OfflinePayment): OfflineReason? =
    when (val encrypted = payloadEncrypter.encrypt(payload, unitToken, merchantToken)) {
      is PayloadEncrypter.EncryptionResult.Failed -> OfflineReason.EncryptionFailed(encrypted.reason)
      is PayloadEncrypter.EncryptionResult.Encrypted -> {
        val input = OfflineStorage.OfflineStorageInput(
          // The workflow is given no application id: the payment is kept under the merchant that
          // took it, and the upload names the host app.
          payment, payment.localId, encrypted.payment, merchantToken
        )
        (offlineStorage.storePayment(input) as? StorageError)?.let { OfflineReason.OfflineStorageFailed(it.message) }
      }
    }
}
