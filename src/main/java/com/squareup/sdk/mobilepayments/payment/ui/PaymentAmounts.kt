package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.protos.common.CurrencyCode
import com.squareup.protos.common.Money
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CompletePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success.CashSuccess
import com.squareup.text.Formatter
import com.squareup.ui.model.resources.PhraseModel
import com.squareup.ui.model.resources.TextModel
import com.squareup.sdk.mobilepayments.payment.Money as SdkMoney

internal fun SdkMoney.toCommonMoney(): Money = Money(amount, CurrencyCode.valueOf(currencyCode.name))

/**
 * The amount charged, tip included. Completing an authorized payment carries no amount in its
 * props, so those screens show none.
 */
internal fun getFormattedAmountWithTips(
  props: PaymentEngineProperties,
  moneyFormatter: Formatter<Money>
): String = when (props) {
  is CreatePaymentProperties -> {
    val parameters = props.apiParameters
    val total = parameters.amountMoney.amount + (parameters.tipMoney?.amount ?: 0L)
    moneyFormatter.format(SdkMoney(total, parameters.amountMoney.currencyCode).toCommonMoney())
      .toString()
  }
  is CompletePaymentProperties -> ""
}

/**
 * How the amount is made up: the amount and the tip when there is a tip, and the change given
 * back once a cash payment succeeded. Empty otherwise.
 */
internal fun getBreakdown(
  props: PaymentEngineProperties,
  moneyFormatter: Formatter<Money>,
  rendering: PaymentEngineRendering
): TextModel<CharSequence> {
  if (rendering is CashSuccess) {
    return PhraseModel(R.string.mpsdk_breakdown_change)
      .with("change", moneyFormatter.format(rendering.changeBackMoney.toCommonMoney()))
  }
  val parameters = (props as? CreatePaymentProperties)?.apiParameters ?: return TextModel.empty
  val tip = parameters.tipMoney?.takeIf { it.amount > 0 } ?: return TextModel.empty
  return PhraseModel(R.string.mpsdk_breakdown_tip)
    .with("amount", moneyFormatter.format(parameters.amountMoney.toCommonMoney()))
    .with("tip", moneyFormatter.format(tip.toCommonMoney()))
}
