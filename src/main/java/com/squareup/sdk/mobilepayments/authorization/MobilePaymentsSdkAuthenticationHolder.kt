/*
 * Keeps the authorized seller's session token, location id and account status in three string
 * preferences, with the status also held in memory as a Gson-deserialized object. Signing in takes
 * two steps: setSession stores the token and location, and only setAccountStatus flips isLoggedIn
 * to true; clear undoes both. The status field is written before the flow changes, so a collector
 * that reads accountStatusInfo when isLoggedIn turns true sees the new status, as the root
 * login-status mapping does.
 */
package com.squareup.sdk.mobilepayments.authorization

import com.google.gson.Gson
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.gson.SimpleGson
import com.squareup.sdk.mobilepayments.account.status.AccountStatusInfo
import com.squareup.sdk.mobilepayments.account.status.UNSET_ACCOUNT_STATUS
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider
import com.squareup.util.Device
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/** Holds the session token, location and account status of the authorized seller, saved in [preferences]. */
@SingleIn(AppScope::class)
class MobilePaymentsSdkAuthenticationHolder @Inject constructor(
  preferences: RxSharedPreferences,
  @SimpleGson private val gson: Gson,
  device: Device,
) : MobilePaymentsSdkLoggedInStatusProvider, MerchantLocationProvider {
  private val sessionPref = preferences.getString("mpsdk_session_token")
  private val locationPref = preferences.getString("mpsdk_location_id")
  private val statusPref = preferences.getString("mpsdk_account_status")

  /** The bearer token of the session, or null when signed out. */
  val sessionToken: String? get() = sessionPref.get()?.takeIf { it.isNotEmpty() }

  /**
   * Read once at construction. A missing or empty stored string leaves the UNSET_ACCOUNT_STATUS
   * sentinel, and later changes come only through setAccountStatus and clear.
   */
  var accountStatusInfo: AccountStatusInfo =
    statusPref.get()?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, AccountStatusInfo::class.java) }
      ?: UNSET_ACCOUNT_STATUS
    private set

  /**
   * The identity check means any status parsed from storage counts, since it is never the sentinel
   * instance. A stored token with no stored status starts signed out.
   */
  private val loggedIn = MutableStateFlow(sessionToken != null && accountStatusInfo !== UNSET_ACCOUNT_STATUS)
  override val isLoggedIn: StateFlow<Boolean> = loggedIn.asStateFlow()

  override val locationId: String? get() = locationPref.get()?.takeIf { it.isNotEmpty() }

  override fun merchantLocationId(): String? = locationId

  /** Keeps the session token first, so the account-status call that follows carries it. */
  fun setSession(sessionToken: String, locationId: String) {
    sessionPref.set(sessionToken)
    locationPref.set(locationId)
  }

  fun setAccountStatus(info: AccountStatusInfo) {
    accountStatusInfo = info
    statusPref.set(gson.toJson(info))
    loggedIn.value = true
  }

  fun clear() {
    sessionPref.delete()
    locationPref.delete()
    statusPref.delete()
    accountStatusInfo = UNSET_ACCOUNT_STATUS
    loggedIn.value = false
  }
}
