@file:JvmName("AccountStatusInfoKt")

package com.squareup.sdk.mobilepayments.account.status

/**
 * The values of an [AccountStatusInfo] before the real account status has been set.
 */
internal val UNSET_ACCOUNT_STATUS = AccountStatusInfo(
  serverTime = null,
  storeAndForwardKey = null,
  storeAndForwardUserCredential = null,
  features = mapOf(),
  numericFeatures = mapOf(),
  giftCards = GiftCardsStatusInfo(listOf(), listOf()),
  transactionLimits = TransactionLimits(false, ""),
  merchantLocationInfo = MerchantLocationInfo(-1, "", "", "", "", null),
  accountPreferences = AccountPreferences(false),
  readerFwFeatures = mapOf(),
  libcardreaderFeatures = mapOf(),
  merchantCountry = MerchantCountry("")
)
