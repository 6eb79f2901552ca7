package com.squareup.sdk.mobilepayments.authorization

import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.sdk.mobilepayments.account.status.MerchantLocationInfo
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import javax.inject.Inject
import javax.inject.Provider

/** Reads the merchant key at each use, so a later sign-in's key is seen. */
class RealMerchantAuthCodeManager @Inject constructor(
  private val analytics: MobilePaymentsSdkAnalytics,
  private val merchantKey: Provider<MerchantLocationInfo.MerchantKey?>,
) {
  /** The merchant key's code, or null (and logged) when the seller has none. */
  fun merchantAuthCode(): String? =
    merchantKey.get()?.key?.takeIf { it.isNotEmpty() }
      ?: null.also { analytics.logEvent(MissingMerchantAuthCode) }

  private object MissingMerchantAuthCode : EventStreamEvent(EventStream.Name.ACTION, "Missing Merchant Auth Code")
}
