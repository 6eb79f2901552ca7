package com.squareup.sdk.mobilepayments.authorization

import com.squareup.crash.CrashMetadata
import com.squareup.payment.offline.OfflineModeMonitor
import com.squareup.payment.offline.StoreAndForwardKeyProvider
import com.squareup.rootauthenticator.LoginStatus
import com.squareup.rootauthenticator.RootLoginStatusProvider
import com.squareup.rootauthenticator.SessionTokenScope
import com.squareup.settings.QueueBertStoreAndForwardKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The store-and-forward key of the signed-in seller's account status. */
class MobilePaymentsSdkStoreAndForwardKeyProvider @Inject constructor(
  private val authHolder: MobilePaymentsSdkAuthenticationHolder,
) : StoreAndForwardKeyProvider {
  override fun storeAndForwardKey(): QueueBertStoreAndForwardKey? = authHolder.accountStatusInfo.storeAndForwardKey
}

/** The SDK has no offline mode of the reader library's kind. */
class OfflineModeUnsupported @Inject constructor() : OfflineModeMonitor {
  override fun isInOfflineMode() = false
}

/** A session the server reports expired ends the SDK's authorization. */
class MobilePaymentsSdkSessionExpiredHandler @Inject constructor(
  private val authHolder: MobilePaymentsSdkAuthenticationHolder,
) {
  fun onSessionExpired() = authHolder.clear()
}

/** Signed in for the account status's merchant, or signed out (for the feature-flag loads). */
class MobilePaymentsSdkRootLoginStatusProvider @Inject constructor(
  private val authHolder: MobilePaymentsSdkAuthenticationHolder,
) : RootLoginStatusProvider {
  override val loginStatus: Flow<LoginStatus> = authHolder.isLoggedIn.map { loggedIn ->
    if (loggedIn) {
      LoginStatus.LoggedIn(SessionTokenScope.Merchant(authHolder.accountStatusInfo.merchantLocationInfo.merchantToken))
    } else {
      LoginStatus.LoggedOut
    }
  }
}

/** Adds the seller's enabled features to crash reports. */
class FeaturesCrashLogger @Inject constructor(
  private val authHolder: MobilePaymentsSdkAuthenticationHolder,
) : CrashMetadata.Client {
  override fun addCrashMetadata(metadata: CrashMetadata) {
    metadata["features"] = authHolder.accountStatusInfo.features.orEmpty().filterValues { it }.keys.joinToString()
  }
}
