/*
 * Turns a retryable payment error reason into a generic status screen shown to the buyer. The
 * private toResources picks a title, subtitle, glyph and optional retry label for each reason.
 * toMobilePaymentsSdkScreen calls it, and for screens that are not first party it replaces the
 * title and, for network reasons, the glyph. Every string is then localized with the buyer's
 * locale. The cancel button is always built, while a retry button depends on the mapped retry
 * label.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableNetworkErrorReason.NetworkError
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableNetworkErrorReason.ServerError
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableReaderErrorReason
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.Cancel
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Retry
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import java.util.Locale

/**
 * This represents a screen that should be displayed to a buyer when a retryable errored state has been
 * reached during a payment. These error states reference an underlying user facing  [RetryableErrorReason]
 *
 * @param amount a string that represents the amount or total.
 * @param country country code used for setting locale specific strings for certain flows (Ex. ECR limit reached message)
 * @param alternatePaymentMethods alternate payment method, if any to be shown alongside this error
 * @param firstPartyScreen Whether this screen is launched from first party.
 */
internal fun RetryableErrorReason.toMobilePaymentsSdkScreen(
  buyerLocale: Locale,
  amount: String,
  breakdown: TextModel<CharSequence>,
  cancelHandler: () -> Unit,
  retryHandler: () -> Unit,
  country: String?,
  alternatePaymentMethods: List<InternalAlternatePaymentMethod>,
  firstPartyScreen: Boolean,
): MobilePaymentsSdkScreen {
  // Resources are resolved before the title choice because the subtitle and retry label always
  // come from them, even when the title is overridden. The country only changes the subtitle for
  // EmbeddedCardReaderLimitExceeded.
  val descriptions = toResources(country)
  // Screens that are not first party get one of two generic titles, and first-party screens get
  // the reason's own title. For example, InsertionRequired shows the try-again title outside first
  // party but the insert-card title inside it.
  val statusTitle = if (!firstPartyScreen) {
    // NetworkError and ServerError are both network reasons, so both get the payment-failed title
    // here. Every reader reason falls to the try-again title.
    if (this is RetryableErrorReason.RetryableNetworkErrorReason) {
      ResourceString(R.string.mpsdk_payment_failed)
    } else {
      ResourceString(R.string.mpsdk_try_again)
    }
  } else {
    descriptions.title
  }
  // toResources already maps both network reasons to ERROR, so with the current mapping this
  // branch yields the same glyph as descriptions.glyph. It keeps ERROR for network reasons outside
  // first party even if that mapping changes.
  val glyph = if (!firstPartyScreen && this is RetryableErrorReason.RetryableNetworkErrorReason) {
    StatusScreen.Glyph.ERROR
  } else {
    descriptions.glyph
  }
  // Title, subtitle and labels are resolved against buyerLocale rather than the device locale,
  // while amount and breakdown are passed through exactly as given.
  return GenericStatusScreen(
    title = statusTitle.localized(buyerLocale),
    subtitle = descriptions.subtitle.localized(buyerLocale),
    retry = descriptions.retryLabel?.let {
      // Built only when the resources carry a retry label. When the label is null the screen has
      // no retry action and retryHandler is never referenced.
      Retry(
        retryLabel = it.localized(buyerLocale),
        onRetry = retryHandler,
      )
    },
    cancel = Cancel(
      cancelLabel = ResourceString(R.string.mpsdk_cancel_payment).localized(buyerLocale),
      onCancel = cancelHandler,
    ),
    glyph = glyph,
    amount = amount,
    breakdown = breakdown,
    alternateMethods = alternatePaymentMethods,
  )
}

/**
 * The when is used as an expression, so it must cover every RetryableErrorReason subtype. Adding a
 * new reason fails to compile until a branch is added here.
 */
private fun RetryableErrorReason.toResources(
  country: String?,
): RetryableErrorResources {
  return when (this) {
    is RetryableReaderErrorReason.InsertionRequired -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_insert_card_title),
      subtitle = ResourceString(R.string.mpsdk_insert_card_subtitle),
      glyph = StatusScreen.Glyph.CHIP_CARD,
    )
    is RetryableReaderErrorReason.FailedSwipe -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_swipe_failed_title),
      subtitle = ResourceString(R.string.mpsdk_swipe_failed_subtitle),
      glyph = StatusScreen.Glyph.SWIPE_CARD_SWIPING,
    )
    is RetryableReaderErrorReason.RequestFallbackSwipeScheme -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_request_swipe),
      subtitle = ResourceString(R.string.mpsdk_request_swipe_subtitle_scheme),
      glyph = StatusScreen.Glyph.SWIPE_CARD_SWIPING,
    )
    is RetryableReaderErrorReason.RequestFallbackSwipeTechnical -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_request_swipe),
      subtitle = ResourceString(R.string.mpsdk_chip_error_subtitle),
      glyph = StatusScreen.Glyph.SWIPE_CARD_SWIPING,
    )
    is RetryableReaderErrorReason.RequestReinsertion -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_reinsert_card_title),
      subtitle = ResourceString(R.string.mpsdk_chip_error_subtitle),
      glyph = StatusScreen.Glyph.CHIP_CARD,
    )
    is RetryableReaderErrorReason.ContactlessOnlyOneCard -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_contactless_only_one_card_title),
      subtitle = ResourceString(R.string.mpsdk_contactless_only_one_card_subtitle),
      glyph = StatusScreen.Glyph.TAP_CARD,
    )
    is RetryableReaderErrorReason.ContactlessRequestInsertion,
    is RetryableReaderErrorReason.ContactlessLimitExceededInsert -> {
      // Both reasons share one insert-card prompt with the chip glyph, so changing these strings
      // affects both cases.
      RetryableErrorResources(
        title = ResourceString(R.string.mpsdk_contactless_insert_card_title),
        subtitle = ResourceString(R.string.mpsdk_contactless_insert_card_subtitle),
        glyph = StatusScreen.Glyph.CHIP_CARD,
      )
    }
    is RetryableReaderErrorReason.ContactlessUnlockPhone -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_contactless_unlock_phone_title),
      subtitle = ResourceString(R.string.mpsdk_contactless_unlock_phone_subtitle),
      glyph = StatusScreen.Glyph.TAP_CARD,
    )
    is RetryableReaderErrorReason.ContactlessSeePhoneForInstructions -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_contactless_see_phone_title),
      subtitle = ResourceString(R.string.mpsdk_contactless_see_phone_subtitle),
      glyph = StatusScreen.Glyph.TAP_CARD,
    )
    is RetryableReaderErrorReason.ContactlessPresentCardAgain -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_contactless_try_again_title),
      subtitle = ResourceString(R.string.mpsdk_contactless_try_again_subtitle),
      glyph = StatusScreen.Glyph.TAP_CARD,
    )
    is RetryableReaderErrorReason.ContactlessPresentAnotherCard -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_contactless_present_another_card_title),
      subtitle = ResourceString(R.string.mpsdk_contactless_present_another_card_subtitle),
      glyph = StatusScreen.Glyph.CHIP_CARD,
    )
    is RetryableReaderErrorReason.ContactlessLimitExceededTryAgain -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_contactless_limit_exceeded_try_again_title),
      subtitle = ResourceString(R.string.mpsdk_contactless_limit_exceeded_try_again_subtitle),
      glyph = StatusScreen.Glyph.TAP_CARD,
    )
    is RetryableReaderErrorReason.EmbeddedCardReaderLimitExceeded -> {
      // The comparison is exact and case-sensitive, so only "CA" selects the no-mobile-wallet
      // subtitle. A null country, "ca" or "US" all fall to the default subtitle.
      val subtitle = when (country) {
        "CA" -> R.string.mpsdk_ecr_limit_reached_error_no_mobile_wallet_subtitle
        else -> R.string.mpsdk_ecr_limit_reached_error_subtitle
      }
      // The title and glyph are the same for every country; only the subtitle resource id varies.
      RetryableErrorResources(
        title = ResourceString(R.string.mpsdk_ecr_limit_reached_error_title),
        subtitle = ResourceString(subtitle),
        glyph = StatusScreen.Glyph.TAP_CARD,
      )
    }
    // This and the following reader branches match by equality rather than a type check, so they
    // rely on the reason being that exact value.
    RetryableReaderErrorReason.RequestTapFromInsert -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_request_tap_title),
      subtitle = ResourceString(R.string.mpsdk_request_tap_subtitle),
      glyph = StatusScreen.Glyph.TAP_CARD,
    )
    // A card left in the reader asks for reinsertion with the chip glyph, the same glyph the other
    // insert prompts use.
    RetryableReaderErrorReason.CardLeftInReaderRequestReinsertion ->
      RetryableErrorResources(
        title = ResourceString(R.string.mpsdk_card_left_in_reader_request_insert_title),
        subtitle = ResourceString(R.string.mpsdk_card_left_in_reader_request_insert_subtitle),
        glyph = StatusScreen.Glyph.CHIP_CARD,
      )
    // A card removed before authorization also asks for insertion, but uses its own title and
    // subtitle strings.
    RetryableReaderErrorReason.CardRemovedBeforeAuth -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_card_removed_please_insert_title),
      subtitle = ResourceString(R.string.mpsdk_card_removed_please_insert_subtitle),
      glyph = StatusScreen.Glyph.CHIP_CARD,
    )
    // This branch and ServerError explicitly pass a retry label, so a retry button appears for
    // them. Outside first party the title shown is payment-failed, and this subtitle is still
    // kept.
    NetworkError -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_retryable_network_error_title),
      subtitle = ResourceString(R.string.mpsdk_retryable_network_error_subtitle),
      glyph = StatusScreen.Glyph.ERROR,
      retryLabel = ResourceString(R.string.mpsdk_retry_payment),
    )
    // Unlike NetworkError, this reason uses the generic payment-failed subtitle. Its own title
    // only appears on first-party screens.
    ServerError -> RetryableErrorResources(
      title = ResourceString(R.string.mpsdk_server_error_title),
      subtitle = ResourceString(R.string.mpsdk_payment_failed_generic_subtitle),
      glyph = StatusScreen.Glyph.ERROR,
      retryLabel = ResourceString(R.string.mpsdk_retry_payment),
    )
  }
}
