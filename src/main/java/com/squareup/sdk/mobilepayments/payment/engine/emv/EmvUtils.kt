package com.squareup.sdk.mobilepayments.payment.engine.emv

import com.squareup.cardreaders.Cardreader
import com.squareup.cardreaders.InteractionReadiness
import com.squareup.cardreaders.Readiness.Ready
import com.squareup.cdx.payment.EmvPaymentInteraction
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.DelayAction
import com.squareup.sdk.mobilepayments.payment.PaymentParameters.Builder
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.InPayment.AuthorizingWithServer
import com.squareup.sdk.mobilepayments.payment.engine.toPaymentSourceReaderType
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.CardPresentOptions
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType.NONE
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.SourceDataParameters

/**
 * True only when shouldStartReadersForECR is false, tap is Ready and dip is not Ready. Any other
 * combination gives false.
 */
fun InteractionReadiness.isEcrFlagDisabledAndOnlyEcrReady(shouldStartReadersForECR: Boolean): Boolean =
  !shouldStartReadersForECR && emvTapReady is Ready && emvDipReady !is Ready

/**
 * Returns a copy of these properties with replaced apiParameters, or these properties unchanged.
 *
 * For payments that are not contactless, autocomplete is set to false. If the original
 * autocomplete value from apiParameters is true, delayAction and delayDuration are replaced with
 * DelayAction.CANCEL and a 10-minute delay duration; otherwise they keep the values from
 * apiParameters.
 *
 * For contactless payments with useFallbackIdempotencyKey set, the idempotency key is replaced
 * with the fallBackIdempotencyKey from the first party parameters or, if null, the idempotency
 * key from the original API parameters.
 *
 * @param payload Payload for the current EMV transaction.
 * @param useFallbackIdempotencyKey Whether a contactless payment should use the fallback
 * idempotency key.
 */
fun CreatePaymentProperties.maybeReplaceProperties(
  payload: AuthorizingWithServer.EmvPayload,
  useFallbackIdempotencyKey: Boolean
): CreatePaymentProperties {
  return if (payload.contactless) {
    if (useFallbackIdempotencyKey) {
      // Falls back to the original key when firstPartyParameters or its key is null, so the key is
      // then unchanged.
      val fallBackIdempotencyKey =
        (firstPartyParameters?.fallBackIdempotencyKey) ?: apiParameters.idempotencyKey
      // The idempotency key is a Builder constructor argument, so every other field is copied
      // across explicitly.
      val builder = Builder(apiParameters.amountMoney, fallBackIdempotencyKey)
        .autocomplete(apiParameters.autocomplete)
        .tipMoney(apiParameters.tipMoney)
        .appFeeMoney(apiParameters.appFeeMoney)
        .orderId(apiParameters.orderId)
        .customerId(apiParameters.customerId)
        .referenceId(apiParameters.referenceId)
        .note(apiParameters.note)
        .statementDescription(apiParameters.statementDescription)
        .acceptPartialAuthorization(apiParameters.acceptPartialAuthorization)
        .teamMemberId(apiParameters.teamMemberId)
        .locationId(apiParameters.locationId)
        .delayAction(apiParameters.delayAction)
        .delayDuration(apiParameters.delayDuration)
        .processingMode(apiParameters.processingMode)
      copy(apiParameters = builder.build())
    } else {
      // Contactless without the fallback key returns the same instance untouched.
      this
    }
  } else {
    // Autocomplete is always false for chip and signature transactions.
    val delayDuration: Long? = if (apiParameters.autocomplete) {
      // 10 minutes, in milliseconds.
      600000L
    } else {
      apiParameters.delayDuration
    }

    // Both delay values are derived from the original autocomplete flag, before it is forced to
    // false below.
    val delayAction: DelayAction = if (apiParameters.autocomplete) {
      DelayAction.CANCEL
    } else {
      apiParameters.delayAction
    }

    // A non-contactless payment that asked for autocomplete becomes a delayed payment that is
    // cancelled after 600000 ms (10 minutes).
    copy(
      apiParameters = apiParameters.buildUpon()
        .autocomplete(false)
        .delayAction(delayAction)
        .delayDuration(delayDuration)
        .build()
    )
  }
}

fun CreatePaymentProperties.toCreatePaymentParameters(
  payload: AuthorizingWithServer.EmvPayload,
  emvPaymentInteraction: EmvPaymentInteraction,
  useFallbackIdempotencyKey: Boolean
): CreatePaymentParameters {
  // Precondition: the interaction has an active reader and it is Connected. Otherwise the !!
  // throws NullPointerException or the cast throws ClassCastException.
  val activeReaderType = (emvPaymentInteraction.activeReader!! as Cardreader.Connected).type

  val createPaymentProperties: CreatePaymentProperties = this.maybeReplaceProperties(
      payload, useFallbackIdempotencyKey
  )

  // attribution is read from this, not from the replaced copy. Card present options always use
  // autoDetect with no fallback.
  return CreatePaymentParameters(
      processOffline = createPaymentProperties.processOffline,
      apiParameters = createPaymentProperties.apiParameters,
      attribution = this.attribution,
      cardPresentOptions = CardPresentOptions(
          emvReadersReady = true,
          fallbackType = NONE
      ),
      sourceDataParameters = SourceDataParameters.forEmv(
          inputMethod = payload.inputMethod,
          cardBytes = payload.cardBytes,
          readerType = activeReaderType.toPaymentSourceReaderType(),
          encryptedPanData = payload.encryptedPanData,
          encryptedPinData = payload.encryptedPinData
      ),
      cardSurcharge = firstPartyParameters?.cardSurchargeMoney,
  )
}
