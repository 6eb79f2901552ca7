package com.squareup.sdk.mobilepayments.authorization

import com.google.gson.Gson
import com.squareup.sdk.mobilepayments.SdkTestGraph
import com.squareup.sdk.mobilepayments.core.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

@RunWith(RobolectricTestRunner::class)
class AuthorizationManagerTest {
  @Test fun authorizeReadStateDeauthorizeAndWrongToken() = SdkTestGraph().use { graph ->
    val manager = graph.authorizationManager
    assertFalse(manager.authorizationState.isAuthorized)

    var result: Result<Unit, AuthorizeErrorCode>? = null
    manager.authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { result = it }
    graph.idleUntil { result != null }
    assertEquals(Result.Success(Unit), result)
    assertTrue(manager.authorizationState.isAuthorized)
    assertEquals("L-LOCAL-1", graph.holder.locationId)
    assertEquals("M-LOCAL-1", graph.holder.accountStatusInfo.merchantLocationInfo.merchantToken)
    assertEquals("USD", graph.holder.accountStatusInfo.transactionLimits.currencyCode)
    assertEquals(listOf<String?>("M-LOCAL-1"), graph.userTokens)
    // A later app start restores the session and account status from the preferences.
    val restored = MobilePaymentsSdkAuthenticationHolder(
      RxSharedPreferences.create(graph.app.getSharedPreferences("device", 0)), Gson(), graph.device,
    )
    assertTrue(restored.isLoggedIn.value)
    assertEquals(graph.holder.accountStatusInfo, restored.accountStatusInfo)

    manager.deauthorize()
    assertFalse(manager.authorizationState.isAuthorized)
    assertFalse(graph.holder.isLoggedIn.value)
    graph.idleUntil { graph.server.requests.any { it.startsWith("POST /mobile/deauthorize") } }

    result = null
    manager.authorize("wrong-token", "L-LOCAL-1") { result = it }
    graph.idleUntil { result != null }
    val failure = result as Result.Failure
    assertEquals(AuthorizeErrorCode.USAGE_ERROR, failure.errorCode)
    assertFalse(manager.authorizationState.isAuthorized)
  }
}
