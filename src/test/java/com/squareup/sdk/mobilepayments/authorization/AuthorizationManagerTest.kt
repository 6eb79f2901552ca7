/*
 * Runs authorization through MobilePaymentsSdk against the local server from SdkEntry. The test
 * covers a refused token and two overlapping authorize calls. It then tears down and
 * re-initializes, and the session must come back from stored state. All callbacks append to one
 * list, so index 0 is the refusal and indices 1 and 2 belong to the overlapping pair. The test
 * ends by deauthorizing, checking that the server saw the sign-out and that the holder reports
 * logged out.
 */
package com.squareup.sdk.mobilepayments.authorization

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.squareup.sdk.mobilepayments.BootstrapHelper
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.authorization.AuthorizeErrorCode.AUTHORIZATION_ALREADY_IN_PROGRESS
import com.squareup.sdk.mobilepayments.authorization.AuthorizeErrorCode.USAGE_ERROR
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.idleUntil
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Authorization's other branches, from the public entry: a wrong token, a second call, a restart. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationManagerTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private lateinit var entry: SdkEntry
  private val server get() = entry.server

  @Before fun start() {
    entry = SdkEntry.start(APPLICATION_ID, app)
  }

  @After fun stop() {
    entry.close()
  }

  @Test fun wrongTokenIsRefusedAndTheSessionOutlivesARestart() {
    val manager = MobilePaymentsSdk.authorizationManager()
    val results = mutableListOf<Result<Unit, AuthorizeErrorCode>>()
    manager.authorize("wrong-token", LOCATION_ID) { results += it }
    idleUntil { results.isNotEmpty() }
    // The server refuses "wrong-token", and the SDK reports it as USAGE_ERROR and stays
    // unauthorized.
    assertEquals(USAGE_ERROR, (results.single() as Result.Failure).errorCode)
    assertFalse(manager.authorizationState.isAuthorized)

    // A second call while one runs is refused at once.
    manager.authorize(ACCESS_TOKEN, LOCATION_ID) { results += it }
    // Issued before the first call finishes, so it fails at once. Its result lands at index 1,
    // ahead of the first call's success at index 2.
    manager.authorize(ACCESS_TOKEN, LOCATION_ID) { results += it }
    idleUntil { results.size == 3 }
    assertEquals(AUTHORIZATION_ALREADY_IN_PROGRESS, (results[1] as Result.Failure).errorCode)
    assertEquals(Result.Success(Unit), results[2])

    // A later start restores the session and account status from the preferences, without signing in.
    MobilePaymentsSdk.tearDown()
    // Snapshot of the requests so far; only later requests are checked for sign-in calls.
    val signIns = server.requests.toList()
    MobilePaymentsSdk.initialize(APPLICATION_ID, app)
    // Waits for the re-initialized SDK to have a live logged-in scope; an exception while reading
    // it counts as not yet.
    idleUntil { runCatching { !AppDelegate.Locator.appDelegate.loggedInScope.isDestroyed }.getOrDefault(false) }
    assertTrue(MobilePaymentsSdk.authorizationManager().authorizationState.isAuthorized)
    val holder = (AppDelegate.Locator.appDelegate as BootstrapHelper).mobilePaymentsSdkAuthenticationHolder
    assertEquals(LOCATION_ID, holder.locationId)
    // The merchant token and currency must match the account status from the earlier sign-in.
    assertEquals("M-LOCAL-1", holder.accountStatusInfo.merchantLocationInfo.merchantToken)
    assertEquals("USD", holder.accountStatusInfo.transactionLimits.currencyCode)
    // No /mobile/ request after the restart shows the session came back without signing in again.
    assertEquals(emptyList<String>(), server.requests.drop(signIns.size).filter { "/mobile/" in it })

    MobilePaymentsSdk.authorizationManager().deauthorize()
    idleUntil { "POST /mobile/deauthorize" in server.requests }
    assertTrue("POST /mobile/deauthorize" in server.requests)
    // The same holder's isLoggedIn turns false after sign-out.
    assertFalse(holder.isLoggedIn.value)
  }

  private companion object {
    const val APPLICATION_ID = "sq0idp-authorization-test"
    const val ACCESS_TOKEN = "EAAA-LOCAL-ACCESS-TOKEN"
    const val LOCATION_ID = "L-LOCAL-1"
  }
}
