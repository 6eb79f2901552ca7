package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.ui.model.resources.FixedText
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import java.util.Locale

/** A card as the buyer reads it: its brand name and last four digits, e.g. "Visa 1234". */
internal fun formattedBrandAndLast4(brandName: String, last4: String, locale: Locale): TextModel<CharSequence> =
  FixedText(String.format(locale, "%s %s", brandName, last4))

/** The texts and glyph of a retryable error screen; [retryLabel] null when it offers no retry. */
internal data class RetryableErrorResources(
  val title: TextModel<CharSequence>,
  val subtitle: TextModel<CharSequence>,
  val glyph: MobilePaymentsSdkScreen.StatusScreen.Glyph,
  val retryLabel: ResourceString? = null
)

/** The title and subtitle of a fatal error screen. */
internal data class FatalErrorResources(val title: TextModel<CharSequence>, val subtitle: TextModel<CharSequence>)
