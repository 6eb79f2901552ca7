/*
 * Builds the CreatePaymentParameters that are sent to the server when a payment is created. The
 * input is the engine's CreatePaymentProperties plus either an authorization payload or source
 * data that is already built. On the payload path, the payload's subtype decides the source data
 * and the fallback type, and it may supply a missing customer ID. Both paths read the current card
 * reader readiness when they are called, to report whether EMV readers can be used.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreaders.InteractionReadiness
import com.squareup.cardreaders.Readiness.NotReady
import com.squareup.cardreaders.Readiness.Ready
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CardOnFilePayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CardPayload.ManualEntryPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CardPayload.SwipePayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CashPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.ExternalPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.HouseAccountPayload
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.CardPresentOptions
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType.NONE
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.SourceDataParameters

import kotlinx.coroutines.flow.StateFlow

internal object CreatePaymentParameterFactory {

  /**
   * Payload path: processOffline, attribution and surcharge come straight from the properties,
   * while the API parameters, fallback type and source data all depend on the payload subtype.
   */
  fun toCreatePaymentParameters(
    properties: CreatePaymentProperties,
    authorizingWithServerPayload: AuthorizingWithServerPayload,
    cardreaderPayments: CardreaderPayments
  ): CreatePaymentParameters = with(properties) {
    val payload = authorizingWithServerPayload
    // Arguments are positional, so their order must match the CreatePaymentParameters constructor.
    // The surcharge is null when the properties have no first-party parameters.
    CreatePaymentParameters(
      processOffline,
      payload.maybeReplaceApiParameters(apiParameters),
      attribution,
      CardPresentOptions(
        emvReadersReady = cardreaderPayments.readerReadinessStates.emvReaderReady(),
        fallbackType = if (payload is SwipePayload) payload.fallbackType else NONE
      ),
      payload.toSourceDataParameters(),
      firstPartyParameters?.cardSurchargeMoney
    )
  }

  /**
   * For callers that already hold SourceDataParameters: the API parameters are passed on without
   * filling in a customer ID, and the fallback type is always NONE.
   */
  fun toCreatePaymentParameters(
    properties: CreatePaymentProperties,
    cardreaderPayments: CardreaderPayments,
    sourceDataParameters: SourceDataParameters
  ): CreatePaymentParameters = with(properties) {
    CreatePaymentParameters(
      processOffline,
      apiParameters,
      attribution,
      CardPresentOptions(
        emvReadersReady = cardreaderPayments.readerReadinessStates.emvReaderReady(),
        fallbackType = NONE,
      ),
      sourceDataParameters,
      firstPartyParameters?.cardSurchargeMoney
    )
  }

  @Suppress("DuplicatedCode")
  private fun AuthorizingWithServerPayload.toSourceDataParameters(): SourceDataParameters {
    // The when expression has no else branch, so it must cover every payload subtype; a new
    // subtype will not compile until it is mapped here. Only swipe payloads pass reader type, PIN
    // data and EBT account type.
    return when (this) {
      is SwipePayload -> SourceDataParameters.forSwipe(
        cardBytes = cardBytes,
        readerType = readerType.toPaymentSourceReaderType(),
        encryptedPinData = encryptedPinData,
        ebtAccountType = ebtAccountType
      )
      is ManualEntryPayload -> SourceDataParameters.forManualEntry(cardBytes = cardBytes)
      is CashPayload -> SourceDataParameters.forCash(buyerSuppliedMoney = buyerSuppliedMoney)
      is ExternalPayload -> SourceDataParameters.forExternal(
        externalPaymentDetails = externalPaymentDetails
      )
      is CardOnFilePayload -> SourceDataParameters.forCardOnFile(cardId = cardId)
      is HouseAccountPayload -> SourceDataParameters.forHouseAccount(
        paymentSourceToken = paymentSourceToken
      )
    }
  }

  /**
   * Converts the given [PaymentParameters] to new [PaymentParameters] updated with
   * the customerId of a card-on-file or house-account payload, if the given parameters
   * have no customerId yet.
   */
  private fun AuthorizingWithServerPayload.maybeReplaceApiParameters(
    apiParameters: PaymentParameters
  ): PaymentParameters {
    // Only card-on-file and house-account payloads carry a customer ID, so every other payload
    // returns the caller's parameters untouched.
    if (this !is CardOnFilePayload && this !is HouseAccountPayload) {
      return apiParameters
    }
    // A customer ID already set by the caller wins. For example, a card-on-file payload for
    // customer B with parameters already naming customer A keeps A.
    if (apiParameters.customerId != null) {
      return apiParameters
    }
    val customerId = if (this is CardOnFilePayload) {
      this.customerId
    } else if (this is HouseAccountPayload) {
      this.customerId
    } else {
      // Cannot be reached after the check above; the branch only completes the if expression.
      error("Expected a payload with customerId field!")
    }

    // Only customerId is set on the builder, and every other field comes from buildUpon.
    return apiParameters.buildUpon()
      .customerId(customerId)
      .build()
  }

  /**
   * Reads the StateFlow's current value rather than collecting it. The result is true if dip or
   * tap is Ready or NotReady.InPayment, so a reader busy in a payment still counts. For example,
   * dip NotReady for another reason with tap Ready gives true.
   */
  private fun StateFlow<InteractionReadiness>.emvReaderReady() =
    value.emvDipReady is Ready ||
      value.emvDipReady is NotReady.InPayment ||
      value.emvTapReady is Ready ||
      value.emvTapReady is NotReady.InPayment
}
