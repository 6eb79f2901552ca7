/*
 * Defines the shapes of account-status data: one nested response type whose fields mirror the
 * server's JSON, and separate flat value types for keys, locale, gift cards, limits, location and
 * preferences. The response keeps nearly every field nullable, so absent keys can be represented.
 * Only success, preferences and the flag inside Preferences are non-null. No behavior lives here
 * beyond what data classes generate: equality, hashing, copy and toString.
 */
package com.squareup.sdk.mobilepayments.account.status

/** The server's account-status body; field names are the JSON names. */
data class MobilePaymentsSdkAccountStatusResponse(
  val success: Boolean,
  val server_time: String?,
  val store_and_forward_key: StoreAndForwardKey?,
  val store_and_forward_user_credential: StoreAndForwardUserCredential?,
  val features: Features?,
  val gift_cards: GiftCards?,
  val user: User?,
  val limits: Limits?,
  val preferences: Preferences,
) {
  /**
   * Every part may be null, so code reading it must handle a partial key.
   */
  data class StoreAndForwardKey(
    val bletchley_key_id: String?,
    val expiration: String?,
    val raw_certificate: String?,
  )

  /**
   * Both parts are optional strings.
   */
  data class StoreAndForwardUserCredential(
    val version: String?,
    val signed_logged_in_user: String?,
  )

  /**
   * readerfw and libcardreader are open-ended name-to-flag maps, unlike the fixed fields beside
   * them.
   */
  data class Features(
    val eligible_for_square_card_processing: Boolean?,
    val use_r12: Boolean?,
    val use_r6: Boolean?,
    val use_gift_cards_v2: Boolean?,
    val accept_third_party_gift_cards: Boolean?,
    val paymentflow: Paymentflow?,
    val cardreaders: Cardreaders?,
    val cdp: SqliteFlag?,
    val eventstream: SqliteFlag?,
    val pos: Pos?,
    val connectivity: Connectivity?,
    val ldfeatures: LdFeatures?,
    val crashreporting: CrashReporting?,
    val readersdk: ReaderSdk?,
    val readerfw: Map<String, Boolean>?,
    val libcardreader: Map<String, Boolean>?,
  )

  /**
   * Each flag is a nullable Boolean, so a missing flag stays distinct from false.
   */
  data class Paymentflow(
    val accept_ebt_payments_rsdk2: Boolean?,
    val enable_offline_payments_rsdk2: Boolean?,
    val accept_qr_payments_rsdk2: Boolean?,
    val accept_house_account_payments_rsdk2: Boolean?,
    val can_play_mastercard_emv_tones: Boolean?,
    val accept_tap_to_pay_payments_rsdk2: Boolean?,
    val emv_store_and_forward: Boolean?,
  )

  /**
   * One shape shared by both cdp and eventstream.
   */
  data class SqliteFlag(val android_use_sqlite: Boolean?)
  data class Pos(val check_eventstream_queue_integrity: Boolean?)
  data class Connectivity(val use_api_24_network_connectivity_apis: Boolean?)
  data class LdFeatures(val reader_sdk_load_flags: Boolean?)
  data class CrashReporting(val should_report_handled_errors: Boolean?)
  /**
   * Both lists may be null, unlike in GiftCardsStatusInfo.
   */
  data class GiftCards(val bins: List<String>?, val track1_data: List<String>?)
  data class Limits(val currency_code: String?)
  /**
   * Non-null, as is the preferences field that holds it.
   */
  data class Preferences(val ebt_enabled_for_unit: Boolean)
}

/**
 * Same three values as MerchantLocationInfo.MerchantKey, but with a snake_case id name.
 */
data class UserMerchantKey(val master_key_id: Int, val timestamp: Long, val key: String)

data class SquareLocale(val country_code: String)

/**
 * Non-null counterpart of GiftCards, with track1_data spelled track1Data.
 */
data class GiftCardsStatusInfo(val bins: List<String>, val track1Data: List<String>)

/**
 * Non-null fields that share names with Features.eligible_for_square_card_processing and
 * Limits.currency_code.
 */
data class TransactionLimits(val eligibleForSquareCardProcessing: Boolean, val currencyCode: String)

/**
 * merchantKey is the only optional field.
 */
data class MerchantLocationInfo(
  val mcc: Int,
  val merchantToken: String,
  val locationToken: String,
  val subunitName: String,
  val name: String,
  val merchantKey: MerchantKey?,
) {
  data class MerchantKey(val masterKeyId: Int, val timestamp: Long, val key: String)
}

/**
 * Holds the same single flag as Preferences, declared at top level.
 */
data class AccountPreferences(val ebt_enabled_for_unit: Boolean)

data class MerchantCountry(val countryCode: String)
