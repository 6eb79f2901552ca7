/*
 * Turns the payment engine's parameters into the payments API's create-payment and create-proposal
 * protos. createPaymentRequest copies the API parameters field by field and gets source_id from
 * toSourceId. For read or keyed cards, toSourceId writes the card data as JSON with
 * WireJsonSerializer and base64-encodes it with Base64Encoder. Both builders use the merchant's
 * location from MerchantLocationProvider when the caller gave none. Every money value goes through
 * the private toProto, which copies the amount and maps the currency by enum name.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.deviceid.DeviceIdProvider
import com.squareup.devicename.DeviceNameSettings
import com.squareup.location.ValidatedLocationCacheProvider
import com.squareup.protos.connect.v2.CashPaymentDetails
import com.squareup.protos.connect.v2.CreatePaymentProposalRequest
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.protos.connect.v2.ExternalPaymentDetails
import com.squareup.protos.connect.v2.common.Currency
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider
import javax.inject.Inject
import com.squareup.protos.connect.v2.common.Money as MoneyProto

/** Builds the payments API requests from the engine's parameters. */
class CreatePaymentRequestFactory @Inject constructor(
  private val base64Encoder: Base64Encoder,
  private val wireJsonSerializer: WireJsonSerializer,
  validatedLocationCache: ValidatedLocationCacheProvider,
  private val merchantLocationProvider: MerchantLocationProvider,
  deviceIdProvider: DeviceIdProvider,
  installationId: String,
  deviceNameSettings: DeviceNameSettings,
  dateTimeFormat: DateTimeFormat,
  productVersionName: String,
  productVersionCode: Int
) {

  /**
   * Optional money and detail values map to null, and the builder leaves null fields unset, so
   * tip, app fee, cash and external details are sent only when present. toSourceId runs first, so
   * a stored-source payment with no source id throws IllegalArgumentException before any other
   * field is set.
   */
  fun createPaymentRequest(parameters: CreatePaymentParameters): CreatePaymentRequest {
    val api = parameters.apiParameters
    val source = parameters.sourceDataParameters
    // location_id is the only field with a fallback; every other field is null exactly when the
    // engine's parameter is null.
    return CreatePaymentRequest.Builder()
      .source_id(source.toSourceId())
      .idempotency_key(api.idempotencyKey)
      .amount_money(api.amountMoney.toProto())
      .tip_money(api.tipMoney?.toProto())
      .app_fee_money(api.appFeeMoney?.toProto())
      .autocomplete(api.autocomplete)
      .order_id(api.orderId)
      .customer_id(api.customerId)
      .location_id(api.locationId ?: merchantLocationProvider.merchantLocationId())
      .reference_id(api.referenceId)
      .note(api.note)
      .cash_details(source.buyerSuppliedMoney?.let { CashPaymentDetails(buyer_supplied_money = it.toProto()) })
      .external_details(
        source.externalPaymentDetails?.let {
          // Arguments are positional, so their order must follow the proto constructor: type,
          // source, source id, then fee money.
          ExternalPaymentDetails(it.type, it.source, it.sourceId, it.sourceFeeMoney?.toProto())
        }
      )
      .build()
  }

  /**
   * A proposal carries only the idempotency key, location, amount and reference id; tip, fees and
   * source data are not part of it.
   */
  fun createPaymentProposalRequest(props: CreatePaymentProperties): CreatePaymentProposalRequest =
    CreatePaymentProposalRequest(
      idempotency_key = props.apiParameters.idempotencyKey,
      location_id = props.apiParameters.locationId ?: merchantLocationProvider.merchantLocationId(),
      amount_money = props.apiParameters.amountMoney.toProto(),
      reference_id = props.apiParameters.referenceId
    )

  /**
   * Cash and external payments name their kind; stored cards, house accounts and QR payments pass
   * their id; card data read or keyed here goes as base64 of its JSON description, after a prefix
   * naming how the card was read.
   */
  private fun CreatePaymentParameters.SourceDataParameters.toSourceId(): String = when (inputMethod) {
    InputMethod.CASH -> "CASH"
    InputMethod.EXTERNAL -> "EXTERNAL"
    InputMethod.CARD_ON_FILE, InputMethod.SQUARE_ACCOUNT, InputMethod.QR_SCAN, InputMethod.EMONEY ->
      requireNotNull(sourceId) { "$inputMethod payment has no source id." }
    InputMethod.SWIPE, InputMethod.CHIP, InputMethod.CONTACTLESS, InputMethod.MANUAL_ENTRY -> {
      // filterValues drops null entries, so the JSON holds only keys that have data; a chip read
      // with only a reader type and card data yields an object with two keys.
      val json = wireJsonSerializer.toJson(
        mapOf(
          "reader_type" to readerType?.name,
          "card_data" to data?.let(base64Encoder::encode),
          "encrypted_pan" to encryptedPanData?.let(base64Encoder::encode),
          "pin_data" to pin?.let { base64Encoder.encode(it.pinBlock) },
          "account_type" to ebtAccountType?.name
        ).filterValues { it != null }
      )
      // The prefix tells the server how the card was read; MANUAL_ENTRY is the only method in this
      // branch that falls to keyed:.
      val prefix = when (inputMethod) {
        InputMethod.SWIPE -> "swipe:"
        InputMethod.CHIP -> "emv:"
        InputMethod.CONTACTLESS -> "contactless:"
        else -> "keyed:"
      }
      // The JSON text becomes UTF-8 bytes and is base64-encoded again, so fields that are already
      // base64 sit inside the outer encoding after the prefix, as in emv: followed by one base64
      // string.
      prefix + base64Encoder.encode(json.toByteArray())
    }
  }

  /**
   * The currency is looked up by the SDK enum's name, so each SDK currency code needs a proto
   * Currency of the same name, or valueOf throws IllegalArgumentException.
   */
  private fun Money.toProto() = MoneyProto(amount, Currency.valueOf(currencyCode.name))
}
