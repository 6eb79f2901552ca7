package com.squareup.sdk.mobilepayments.authorization

import com.squareup.giftcard.GiftCardSettings
import javax.inject.Inject

/** Gift card names are the account status's gift card track-1 data, read at each use. */
class MobilePaymentsSdkGiftCardSettingsProvider @Inject constructor(
  private val authHolder: MobilePaymentsSdkAuthenticationHolder,
) : GiftCardSettings {
  override val giftCardNames: List<String> get() = authHolder.accountStatusInfo.giftCards.track1Data
}
