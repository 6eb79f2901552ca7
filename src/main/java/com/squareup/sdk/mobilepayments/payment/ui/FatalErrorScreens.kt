/*
 * Turns each fatal payment failure reason into the title and subtitle of an error status screen
 * and builds that screen for the buyer. toMobilePaymentsSdkScreen gets a FatalErrorResources pair
 * from the private toTitleAndSubtitle and localizes it in the buyer's locale. It then adds a
 * cancel action, the error glyph, the amount, the breakdown and the alternate methods. Reader
 * cancellations go to a second overload keyed on the reader's terminated reason. Server declines
 * and QR image failures pick their subtitle through lookups by error code and by failure reason.
 * Nothing is cached, and each call builds new text models.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.cdx.payment.PaymentInteractionEvent
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse.Failure.QrCodeErrorReason
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.ui.model.resources.FixedText
import com.squareup.ui.model.resources.PhraseModel
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import java.util.Locale

/** Converts [FatalErrorReason] to [MobilePaymentsSdkScreen] */
internal fun FatalErrorReason.toMobilePaymentsSdkScreen(
  buyerLocale: Locale,
  amount: String,
  breakdown: TextModel<CharSequence>,
  cancelHandler: () -> Unit,
  country: String?,
  alternatePaymentMethods: List<InternalAlternatePaymentMethod>,
  firstPartyScreen: Boolean,
): MobilePaymentsSdkScreen {
  // The reason-specific pair is always computed, but only its subtitle is always used; its title
  // is kept only for first-party screens.
  val resources = toTitleAndSubtitle(this, country)
  // For a first-party screen the title comes from the reason; otherwise the generic payment-failed
  // title is shown with the reason's subtitle. For example, InsufficientFunds with
  // firstPartyScreen false shows the payment-failed title over the insufficient-funds subtitle.
  // The cancel label is localized in the same buyerLocale, and tapping cancel calls cancelHandler
  // as given.
  return MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
    title = (if (firstPartyScreen) resources.title
    else ResourceString(R.string.mpsdk_payment_failed)).localized(buyerLocale),
    subtitle = resources.subtitle.localized(buyerLocale),
    cancel = MobilePaymentsSdkScreen.Cancel(
      cancelLabel = ResourceString(R.string.mpsdk_cancel_payment).localized(buyerLocale),
      onCancel = cancelHandler
    ),
    glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.ERROR,
    amount = amount,
    breakdown = breakdown,
    alternateMethods = alternatePaymentMethods
  )
}

/**
 * The when is the return expression and has no else, so it must cover every FatalErrorReason
 * subtype; adding a subtype will not compile until it gets a branch here. The country argument is
 * read only by the EmbeddedCardReaderLimitExceeded branch.
 */
private fun toTitleAndSubtitle(
  fatalErrorReason: FatalErrorReason,
  country: String?,
): FatalErrorResources {
  return when (fatalErrorReason) {
    is FatalErrorReason.ReaderFatalErrorReason.CanceledByReader -> {
      // A reader cancellation carries the reader's own terminated reason, and the overload below
      // chooses both texts from it, so this branch adds no text of its own.
      toTitleAndSubtitle(fatalErrorReason.terminatedReason)
    }
    is FatalErrorReason.ReaderFatalErrorReason.CardReaderRemoved -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_reader_disconnected),
        subtitle = ResourceString(R.string.mpsdk_canceled_message_subtitle),
      )
    }
    is FatalErrorReason.ReaderFatalErrorReason.GiftCardNotAllowed -> {
      // The gift-card, chip-swipe and account-authorization cases reuse the canceled-message
      // string as their title and explain the cause in the subtitle.
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_canceled_message_subtitle),
        subtitle = ResourceString(R.string.mpsdk_payment_failed_gift_cards_not_allowed),
      )
    }
    is FatalErrorReason.ReaderFatalErrorReason.ChipCardSwiped -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_canceled_message_subtitle),
        subtitle = ResourceString(R.string.mpsdk_insert_card_subtitle),
      )
    }
    is FatalErrorReason.ServerFatalErrorReason.DeclinedByServer -> {
      // The subtitle depends on the server error's code through errorResourceString; a null or
      // unlisted code falls back to the generic server-error subtitle.
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_declined),
        subtitle = errorResourceString(fatalErrorReason.error.code)
      )
    }
    is FatalErrorReason.ServerFatalErrorReason.InsufficientFunds -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_declined),
        subtitle = ResourceString(R.string.mpsdk_insufficient_funds),
      )
    }
    is FatalErrorReason.ServerFatalErrorReason.SessionExpired -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_session_expired_title),
        subtitle = ResourceString(R.string.mpsdk_session_expired_subtitle),
      )
    }
    is FatalErrorReason.ServerFatalErrorReason.PaymentAccountAuthorizationError -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_canceled_message_subtitle),
        subtitle = ResourceString(R.string.mpsdk_payment_account_not_authorized)
      )
    }
    is FatalErrorReason.ServerFatalErrorReason.InvalidLocationError -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_declined),
        subtitle = ResourceString(R.string.mpsdk_invalid_location)
      )
    }
    is FatalErrorReason.ServerFatalErrorReason.InsertionRequiredError -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_declined),
        subtitle = ResourceString(R.string.mpsdk_insert_card_subtitle)
      )
    }
    is FatalErrorReason.ClientFatalErrorReason.InvalidRequestError -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_invalid_payment_request_title),
        subtitle = ResourceString(R.string.mpsdk_payment_failed_generic_subtitle),
      )
    }
    is FatalErrorReason.ClientFatalErrorReason.FeatureIsNotActivated -> {
      // The subtitle is the error's details shown as fixed text; a null error or null details
      // gives an empty string, so the screen shows only the title.
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_feature_not_activated_title),
        subtitle = FixedText(fatalErrorReason.error?.details.orEmpty()),
      )
    }
    is FatalErrorReason.ClientFatalErrorReason.InvalidPaymentSource -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_invalid_payment_source_title),
        subtitle = ResourceString(R.string.mpsdk_invalid_payment_source_subtitle),
      )
    }
    is FatalErrorReason.ClientFatalErrorReason.CustomerIdMismatch -> {
      // Both customer IDs must be non-null here, because each !! throws NullPointerException on
      // null. They fill the propsCustomerId and triggerCustomerId placeholders of the subtitle
      // phrase.
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_customer_id_mismatch_title),
        subtitle = PhraseModel(R.string.mpsdk_customer_id_mismatch_subtitle)
          .with("propsCustomerId", fatalErrorReason.propsCustomerId!!)
          .with("triggerCustomerId", fatalErrorReason.triggerCustomerId!!)
      )
    }
    is FatalErrorReason.ServerFatalErrorReason.DeclinedByTmn -> FatalErrorResources(
      ResourceString(R.string.mpsdk_declined), fatalErrorReason.buyerMessage?.let { FixedText(it) } ?: TextModel.empty
    )
    is FatalErrorReason.ServerFatalErrorReason.TmnFailed -> FatalErrorResources(
      ResourceString(R.string.mpsdk_payment_failed), fatalErrorReason.buyerMessage?.let { FixedText(it) } ?: TextModel.empty
    )
    // NoNetwork and the other branches written without "is" match single objects by equality, not
    // by type.
    FatalErrorReason.ClientFatalErrorReason.NoNetwork -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_could_not_be_completed_title),
        subtitle = ResourceString(R.string.mpsdk_fatal_no_network_subtitle),
      )
    }
    FatalErrorReason.ClientFatalErrorReason.InvalidHieroglyphKey -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_failed_generic_title),
        subtitle = ResourceString(R.string.mpsdk_payment_failed_try_again_subtitle),
      )
    }
    is FatalErrorReason.ClientFatalErrorReason.OfflineReason.OfflineStorageFailed,
    is FatalErrorReason.ClientFatalErrorReason.OfflineReason.EncryptionFailed -> {
      // Storage and encryption failures share one branch with an empty subtitle, so only the
      // could-not-be-completed title carries the message.
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_could_not_be_completed_title),
        subtitle = TextModel.empty,
      )
    }
    is FatalErrorReason.ClientFatalErrorReason.OfflineReason.MerchantNotOptedIntoOfflineProcessing -> {
      // The offline opt-in and offline-limit reasons all share the could-not-be-completed title
      // and differ only in the subtitle that names the limit or condition.
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_could_not_be_completed_title),
        subtitle = ResourceString(R.string.mpsdk_not_opted_into_offline),
      )
    }
    is FatalErrorReason.ClientFatalErrorReason.OfflineReason.TransactionAmountOfflineLimitExceeded -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_could_not_be_completed_title),
        subtitle = ResourceString(R.string.mpsdk_offline_transaction_limit_exceeded),
      )
    }
    is FatalErrorReason.ClientFatalErrorReason.OfflineReason.TotalStoredAmountOfflineLimitExceeded -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_could_not_be_completed_title),
        subtitle = ResourceString(R.string.mpsdk_offline_stored_limit_exceeded),
      )
    }
    is FatalErrorReason.ClientFatalErrorReason.OfflineReason.TotalStoredAmountOfflineUnknown -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_could_not_be_completed_title),
        subtitle = ResourceString(R.string.mpsdk_offline_stored_limit_unknown),
      )
    }
    is FatalErrorReason.EbtFatalErrorReason.EbtKeyDenied -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_ebt_key_fetch_denied_title),
        subtitle = ResourceString(R.string.mpsdk_ebt_key_fetch_denied_subtitle),
      )
    }
    FatalErrorReason.EbtFatalErrorReason.EbtPaymentIsNotSupportedOnTheDevice -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_ebt_payment_not_supported_by_device_title),
        subtitle = ResourceString(R.string.mpsdk_ebt_unable_to_process_payment_subtitle),
      )
    }
    is FatalErrorReason.QrScanFatalErrorReason.LoadQrImageFailed -> {
      // The QR failure's reason picks the subtitle through toQrErrorResourceString, while the
      // title stays the same for every reason.
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_qr_image_request_failed_title),
        subtitle = toQrErrorResourceString(fatalErrorReason.reason)
      )
    }
    FatalErrorReason.QrScanFatalErrorReason.QrCodeExpired -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_qr_code_expired_title),
        subtitle = ResourceString(R.string.mpsdk_payment_failed_try_again_subtitle),
      )
    }
    FatalErrorReason.ReaderFatalErrorReason.EmbeddedCardReaderLimitExceeded -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_ecr_limit_reached_error_title),
        subtitle = if (country == "CA") {
          ResourceString(R.string.mpsdk_ecr_limit_reached_error_no_mobile_wallet_subtitle)
        } else {
          ResourceString(R.string.mpsdk_ecr_limit_reached_error_subtitle)
        },
      )
    }
  }
}

/**
 * Maps the terminated reason carried by CanceledByReader to screen text. It is exhaustive with no
 * else, so a new terminated reason must be added here as well.
 */
private fun toTitleAndSubtitle(
  terminatedReason: PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason
): FatalErrorResources {
  return when (terminatedReason) {
    // GenericDecline and VasPaymentError share the generic failed title and generic subtitle.
    PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason.GenericDecline,
    PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason.VasPaymentError -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_failed_generic_title),
        subtitle = ResourceString(R.string.mpsdk_payment_failed_generic_subtitle),
      )
    }
    // A card decline uses the same declined title as server declines but a card-specific subtitle.
    PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason.Declined -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_declined),
        subtitle = ResourceString(R.string.mpsdk_declined_by_card_subtitle),
      )
    }
    PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason.CallBank -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_failed_call_bank_title),
        subtitle = ResourceString(R.string.mpsdk_payment_failed_call_bank_subtitle),
      )
    }
    // TryAgain and NfcTimeout both use the generic title with a try-again subtitle, the same pair
    // used for InvalidHieroglyphKey.
    PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason.TryAgain,
    PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason.NfcTimeout -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_failed_generic_title),
        subtitle = ResourceString(R.string.mpsdk_payment_failed_try_again_subtitle),
      )
    }
    PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason.NotAccepted -> {
      FatalErrorResources(
        title = ResourceString(R.string.mpsdk_payment_failed_not_accepted_title),
        subtitle = ResourceString(R.string.mpsdk_payment_failed_not_accepted_subtitle),
      )
    }
  }
}

/** Get a [ResourceString] from known [errorCode]s */
private fun errorResourceString(errorCode: String?): ResourceString {
  // Codes are matched exactly and case-sensitively, and a null code goes to else. For example,
  // "INVALID_ACCOUNT" gives the invalid-account text, while "invalid_account" gives the generic
  // server-error subtitle.
  return when (errorCode) {
    "GIFT_CARD_MAX_VALUE_REACHED" -> ResourceString(R.string.mpsdk_gift_card_max_value_reached)
    "GIFT_CARD_INVALID_AMOUNT" -> ResourceString(R.string.mpsdk_gift_card_invalid_amount)
    "GIFT_CARD_VALUE_ADDITION_LIMIT_REACHED" ->
      ResourceString(R.string.mpsdk_gift_card_value_addition_limit_reached)
    "GIFT_CARD_BUYER_DAILY_LIMIT_REACHED" ->
      ResourceString(R.string.mpsdk_gift_card_buyer_daily_limit_reached)
    "GIFT_CARD_MERCHANT_MAX_OUTSTANDING_BALANCE_REACHED" ->
      ResourceString(R.string.mpsdk_gift_card_merchant_max_outstanding_balance_reached)
    "INVALID_ACCOUNT" -> ResourceString(R.string.mpsdk_invalid_account)
    else -> ResourceString(R.string.mpsdk_server_error_subtitle)
  }
}

/**
 * Exhaustive over the QR error enum with no else. NETWORK_ERROR reuses the same no-network
 * subtitle as the NoNetwork branch, and SESSION_EXPIRED reuses the session-expired subtitle.
 */
private fun toQrErrorResourceString(reason: QrCodeErrorReason): ResourceString {
  return when (reason) {
    QrCodeErrorReason.NETWORK_ERROR -> ResourceString(R.string.mpsdk_fatal_no_network_subtitle)
    QrCodeErrorReason.SERVER_ERROR -> ResourceString(R.string.mpsdk_payment_failed_generic_subtitle)
    // QR generation errors and client errors share the unknown-failure subtitle.
    QrCodeErrorReason.QR_CODE_GENERATION_ERROR,
    QrCodeErrorReason.CLIENT_ERROR -> ResourceString(R.string.mpsdk_payment_failed_unknown_subtitle)
    QrCodeErrorReason.SESSION_EXPIRED -> ResourceString(R.string.mpsdk_session_expired_subtitle)
  }
}
