/*
 * Flattens a mobile payments account-status response into one AccountStatusInfo value, and
 * ReceivedAccountStatusMapper uses it as a function object. The single invoke builds each part in
 * turn: the store-and-forward key and credential, a boolean feature map, a numeric limit map, the
 * gift card config, merchant, limits, preferences and country. It then passes them positionally to
 * the result. Optional response groups are read with safe calls and given defaults, while the user
 * and the currency code are required and force-unwrapped.
 */
package com.squareup.sdk.mobilepayments.account.status

import com.squareup.settings.QueueBertStoreAndForwardKey
import com.squareup.settings.QueuebertStoreAndForwardUserCredential
import com.squareup.settings.server.Features

/**
 * Utility class for mapping an [MobilePaymentsSdkAccountStatusResponse] to an [AccountStatusInfo].
 */
internal object AccountStatusInfoMapper :
    (MobilePaymentsSdkAccountStatusResponse) -> AccountStatusInfo {

  /**
   * Throws NullPointerException when the response has no user or no limits currency code, since
   * both are force-unwrapped; ReceivedAccountStatusMapper calls this only for accepted responses
   * flagged as successful. Other missing fields get a default or stay null.
   */
  override fun invoke(statusResponse: MobilePaymentsSdkAccountStatusResponse): AccountStatusInfo {
    val server_time = statusResponse.server_time
    // The key is always constructed, even when the response has no store_and_forward_key, in which
    // case all three constructor arguments are null; the user credential below follows the same
    // rule.
    val store_and_forward_key = QueueBertStoreAndForwardKey(
        statusResponse.store_and_forward_key?.bletchley_key_id,
        statusResponse.store_and_forward_key?.expiration,
        statusResponse.store_and_forward_key?.raw_certificate
    )
    val user_credential = QueuebertStoreAndForwardUserCredential(
        statusResponse.store_and_forward_user_credential?.version,
        statusResponse.store_and_forward_user_credential?.signed_logged_in_user
    )
    val features = statusResponse.features
    // Each flag follows a safe-call chain through features and its nested group, so a missing
    // features block or group yields null before orFalse() is applied; for example, with
    // cardreaders absent, ENABLE_ECR comes from null.orFalse(). USE_V2_CARDREADERS is the one
    // entry fixed to true regardless of the response.
    val feature_flags = mapOf(
        Features.Feature.ELIGIBLE_FOR_SQUARE_CARD_PROCESSING
            to features?.eligible_for_square_card_processing.orFalse(),
        Features.Feature.USE_R12 to features?.use_r12.orFalse(),
        Features.Feature.USE_R6 to features?.use_r6.orFalse(),
        Features.Feature.USE_GIFT_CARDS_V2 to features?.use_gift_cards_v2.orFalse(),
        Features.Feature.ACCEPT_THIRD_PARTY_GIFT_CARDS
            to features?.accept_third_party_gift_cards.orFalse(),
        Features.Feature.ACCEPT_EBT_PAYMENTS_RSDK2
            to features?.paymentflow?.accept_ebt_payments_rsdk2.orFalse(),
        Features.Feature.ENABLE_OFFLINE_PAYMENTS_RSDK2
            to features?.paymentflow?.enable_offline_payments_rsdk2.orFalse(),
        Features.Feature.ACCEPT_QR_PAYMENTS_RSDK2
            to features?.paymentflow?.accept_qr_payments_rsdk2.orFalse(),
        Features.Feature.ACCEPT_HOUSE_ACCOUNT_PAYMENTS_RSDK2
            to features?.paymentflow?.accept_house_account_payments_rsdk2.orFalse(),
        Features.Feature.CAN_PLAY_MASTERCARD_EMV_TONES
            to features?.paymentflow?.can_play_mastercard_emv_tones.orFalse(),
        Features.Feature.ACCEPT_TAP_TO_PAY_PAYMENTS_RSDK2
            to features?.paymentflow?.accept_tap_to_pay_payments_rsdk2.orFalse(),
        Features.Feature.CAN_DISCOVER_AND_CONNECT_TO_USB_R12
            to features?.cardreaders?.can_discover_and_connect_to_usb_r12.orFalse(),
        Features.Feature.CAN_USE_RECORDS
            to features?.cardreaders?.can_use_records.orFalse(),
        Features.Feature.DISABLE_MAGSTRIPE_PROCESSING
            to features?.cardreaders?.disable_magstripe_processing.orFalse(),
        Features.Feature.DISABLE_RELINKER_LIBRARY_LOADING
            to features?.cardreaders?.disable_relinker_library_loader.orFalse(),
        Features.Feature.ENABLE_ECR to features?.cardreaders?.can_use_ecr.orFalse(),
        Features.Feature.ENABLE_READER_MODE
            to features?.cardreaders?.enable_reader_mode.orFalse(),
        Features.Feature.CAN_USE_EMV_STORE_AND_FORWARD_R12
            to features?.cardreaders?.can_use_emv_store_and_forward_r12.orFalse(),
        Features.Feature.SEND_DISCONNECT_NOTIFICATION_TO_LCR
            to features?.cardreaders?.send_disconnect_notification_to_lcr.orFalse(),
        Features.Feature.USE_V2_CARDREADERS to true,
        Features.Feature.VERBOSE_CARDREADER_LOGS
            to features?.cardreaders?.verbose_cardreader_logs.orFalse(),
        Features.Feature.SCAN_BLE_DATA_DURING_DISCONNECT
            to features?.cardreaders?.scan_ble_data_during_disconnect.orFalse(),
        Features.Feature.CDP_USE_SQLITE to features?.cdp?.android_use_sqlite.orFalse(),
        Features.Feature.EVENTSTREAM_USE_SQLITE
            to features?.eventstream?.android_use_sqlite.orFalse(),
        Features.Feature.CHECK_EVENTSTREAM_QUEUE_INTEGRITY
            to features?.pos?.check_eventstream_queue_integrity.orFalse(),
        Features.Feature.USE_API_24_NETWORK_CONNECTIVITY_APIS
            to features?.connectivity?.use_api_24_network_connectivity_apis.orFalse(),
        Features.Feature.READER_SDK2_LOAD_LD_FLAGS
            to features?.ldfeatures?.reader_sdk_load_flags.orFalse(),
        Features.Feature.CRASHREPORTING_SHOULD_REPORT_HANDLED_ERRORS
            to features?.crashreporting?.should_report_handled_errors.orFalse(),
        Features.Feature.FORCE_FAILED_PAYMENT_SERVER_HEALTH_CHECK
            to features?.readersdk?.force_failed_payment_server_health_check.orFalse(),
        Features.Feature.ALLOW_RSDK2_REFRESH_FREQUENTLY
            to features?.readersdk?.allow_rsdk2_refresh_frequently.orFalse(),
        Features.Feature.EMV_STORE_AND_FORWARD
            to features?.paymentflow?.emv_store_and_forward.orFalse()
    )
    // Each limit falls back on its own to the enum's defaultValue when readersdk or that field is
    // missing, so the map always holds both keys; a response carrying only
    // offline_payment_amount_limit keeps that value and defaults the total.
    val numeric_features = mapOf(
        NumericFeatures.NumericFeature.OFFLINE_PAYMENT_AMOUNT_LIMIT
            to (features?.readersdk?.offline_payment_amount_limit
                ?: NumericFeatures.NumericFeature.OFFLINE_PAYMENT_AMOUNT_LIMIT.defaultValue),
        NumericFeatures.NumericFeature.OFFLINE_TOTAL_STORED_PAYMENTS_AMOUNT_LIMIT
            to (features?.readersdk?.offline_total_stored_payments_amount_limit
                ?: NumericFeatures.NumericFeature.OFFLINE_TOTAL_STORED_PAYMENTS_AMOUNT_LIMIT.defaultValue)
    )
    // An absent gift_cards group, or an absent list within it, becomes an empty list rather than
    // null.
    val gift_card_config = GiftCardsStatusInfo(
        statusResponse.gift_cards?.bins ?: listOf(),
        statusResponse.gift_cards?.track1_data ?: listOf()
    )
    // The user!! throws NullPointerException if the response has no user; the later reads of
    // statusResponse.user below carry no null check of their own.
    val merchant_info = MerchantLocationInfo(
        statusResponse.user!!.mcc,
        statusResponse.user.merchant_token,
        statusResponse.user.token,
        statusResponse.user.subunit_name,
        statusResponse.user.name,
        MerchantLocationInfo.MerchantKey(
            statusResponse.user.merchant_key.master_key_id,
            statusResponse.user.merchant_key.timestamp,
            statusResponse.user.merchant_key.key
        )
    )
    // The force unwrap throws when limits is absent or has no currency_code; eligibility here
    // comes from the user, not from the features flag of the same name.
    val transaction_limits = TransactionLimits(
        statusResponse.user.eligible_for_square_card_processing,
        statusResponse.limits?.currency_code!!
    )
    val account_preferences =
        AccountPreferences(ebt_enabled_for_unit = statusResponse.preferences.ebt_enabled_for_unit)
    // Reader firmware and libcardreader settings pass through unmapped, and they are null whenever
    // the response has no features block.
    val reader_firmware = features?.readerfw
    val libcardreader = features?.libcardreader
    val merchant_country = MerchantCountry(statusResponse.user.locale.country_code)

    // The arguments are positional, so their order must match the AccountStatusInfo constructor
    // parameters.
    return AccountStatusInfo(
        server_time,
        store_and_forward_key,
        user_credential,
        feature_flags,
        numeric_features,
        reader_firmware,
        libcardreader,
        gift_card_config,
        transaction_limits,
        merchant_info,
        account_preferences,
        merchant_country
    )
  }
}
