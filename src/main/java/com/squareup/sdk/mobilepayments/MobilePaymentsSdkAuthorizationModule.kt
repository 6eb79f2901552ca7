package com.squareup.sdk.mobilepayments

import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider
import com.squareup.payment.outagemode.OutageModeMonitor
import com.squareup.sdk.mobilepayments.account.status.MerchantCountry
import com.squareup.sdk.mobilepayments.account.status.MerchantLocationInfo
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder
import com.squareup.sdk.mobilepayments.authorization.RealMobilePaymentsSdkAuthenticator
import com.squareup.sdk.mobilepayments.shared.MerchantFeatureFlagProvider
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider
import com.squareup.settings.QueuebertStoreAndForwardUserCredential
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.EMV_STORE_AND_FORWARD
import dagger.Module
import dagger.Provides

/** What the authorized seller's session and account status give the rest of the SDK. */
@Module
object MobilePaymentsSdkAuthorizationModule {
  /** The session's token, while the SDK is authorized or signing in; null otherwise. */
  @Provides
  fun oAuthToken(
    authenticator: RealMobilePaymentsSdkAuthenticator,
    holder: MobilePaymentsSdkAuthenticationHolder,
  ): String? = if (authenticator.isAuthorized || authenticator.isAuthorizing) holder.sessionToken else null

  /** The session the server opened at sign-in, while the SDK is authorized or signing in; null otherwise. */
  @Provides
  fun sessionId(
    authenticator: RealMobilePaymentsSdkAuthenticator,
    holder: MobilePaymentsSdkAuthenticationHolder,
  ): String? = if (authenticator.isAuthorized || authenticator.isAuthorizing) holder.sessionToken else null

  @Provides
  fun provideMerchantLocation(holder: MobilePaymentsSdkAuthenticationHolder): MerchantLocationProvider =
    holder

  @Provides
  fun provideMerchantCountry(holder: MobilePaymentsSdkAuthenticationHolder): MerchantCountry? =
    holder.accountStatusInfo.merchantCountry

  @Provides
  fun provideMerchantKey(holder: MobilePaymentsSdkAuthenticationHolder): MerchantLocationInfo.MerchantKey? =
    holder.accountStatusInfo.merchantLocationInfo.merchantKey

  /** Keyed card numbers are encrypted with the merchant's key from the account status. */
  @Provides
  fun provideManualEntryEncryptionKey(holder: MobilePaymentsSdkAuthenticationHolder): String? =
    holder.accountStatusInfo.merchantLocationInfo.merchantKey?.key

  @Provides
  fun provideStoreAndForwardUserCredential(
    holder: MobilePaymentsSdkAuthenticationHolder,
  ): QueuebertStoreAndForwardUserCredential? = holder.accountStatusInfo.storeAndForwardUserCredential

  @Provides
  fun provideMerchantFeatureFlag(holder: MobilePaymentsSdkAuthenticationHolder): MerchantFeatureFlagProvider =
    object : MerchantFeatureFlagProvider {}

  /** The reader stores payments for later upload only when the seller has EMV store-and-forward. */
  @Provides
  fun provideCardreaderStoreAndForwardSettings(features: Features): CardreadersStoreAndForwardSettingsProvider =
    CardreadersStoreAndForwardSettingsProvider { features.isEnabled(EMV_STORE_AND_FORWARD) }

  /** The SDK has no outage mode: payments always go to the server or offline storage. */
  @Provides
  fun provideOutageModeMonitor(): OutageModeMonitor =
    object : OutageModeMonitor {
      override fun isInOutageMode(): Boolean = false
    }
}
