package com.squareup.sdk.mobilepayments.account.status

import com.squareup.settings.QueueBertStoreAndForwardKey
import com.squareup.settings.QueuebertStoreAndForwardUserCredential
import com.squareup.settings.server.Features

/**
 * Holds the account feature set, raw account status, and other account information.
 */
data class AccountStatusInfo(
  val serverTime: String?,
  val storeAndForwardKey: QueueBertStoreAndForwardKey?,
  val storeAndForwardUserCredential: QueuebertStoreAndForwardUserCredential?,
  val features: Map<Features.Feature, Boolean>?,
  val numericFeatures: Map<NumericFeatures.NumericFeature, Long>?,
  val readerFwFeatures: Map<String, Boolean>?,
  val libcardreaderFeatures: Map<String, Boolean>?,
  val giftCards: GiftCardsStatusInfo,
  val transactionLimits: TransactionLimits,
  val merchantLocationInfo: MerchantLocationInfo,
  val accountPreferences: AccountPreferences?,
  val merchantCountry: MerchantCountry?
)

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
