/*
 * Robolectric tests of three pieces of app wiring. The first covers buyer features read through a
 * Features stub backed by one MutableStateFlow per Feature. The second covers a crash
 * user-identifier relay registered in a Mortar scope. The third covers the app engine state
 * reader, found through the app context. Each test builds its own scopes and stubs; JUnit makes a
 * new instance per test, so the flags map starts all false every time.
 */
package com.squareup.android.util

import com.squareup.appengine.selection.AppEngineState
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.appengine.selection.AppEngineTimeoutException
import com.squareup.appengine.selection.RealAppEngineStateReader
import com.squareup.appengine.selection.awaitFirstNonInitializingState
import com.squareup.crash.CrashReporter
import com.squareup.crash.CrashUserIdentifierRelay_Factory
import com.squareup.features.buyer.AvailableBuyerFeature
import com.squareup.features.buyer.impl.PosSharedBuyerFeatures_Factory
import com.squareup.log.LogModule_Companion_CrashUserIdentifierRelayFactory
import com.squareup.mortar.AppContextWrapper
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.yield
import mortar.MortarScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildInfoAndSettingsTest {
  private val app = RuntimeEnvironment.getApplication()

  /** Server features held in flows, as the SDK's account status would set them. */
  private val flags = Feature.entries.associateWith { MutableStateFlow(false) }
  private val features = object : Features {
    // getValue never misses because flags holds an entry for every Feature; the returned flow is
    // live, so a later value change is seen by readers holding it.
    override fun latest(feature: Feature) = flags.getValue(feature)
  }

  @Test fun buyerFeaturesReadTheLatestServerFeature() {
    val buyerFeatures = PosSharedBuyerFeatures_Factory.create { features }.get()
    assertFalse(buyerFeatures.isEnabled(AvailableBuyerFeature.USE_V2_CARDREADERS))
    // Flipped after the buyer features exist, which shows isEnabled reads the current value rather
    // than one taken at creation.
    flags.getValue(Feature.USE_V2_CARDREADERS).value = true
    assertTrue(buyerFeatures.isEnabled(AvailableBuyerFeature.USE_V2_CARDREADERS))
    // A feature whose flag stays false reports disabled, so the true result above is not a
    // default.
    assertFalse(buyerFeatures.isEnabled(AvailableBuyerFeature.ECR_ENABLE_INTERAC))
  }

  @Test fun crashIdentifierReachesTheReporterWhileTheAppScopeLives() {
    val relay = CrashUserIdentifierRelay_Factory.create().get()
    val reported = mutableListOf<String>()
    // Set before registration, yet the expected list starts with "before", so registering hands
    // the reporter the identifier already held.
    relay.updateUserIdentifier("before")
    val scope = MortarScope.buildRootScope().build("crash")
    scope.register(LogModule_Companion_CrashUserIdentifierRelayFactory.crashUserIdentifierRelay(relay, object : CrashReporter {
      override fun setUserIdentifier(userIdentifier: String) { reported += userIdentifier }
    }))
    relay.updateUserIdentifier("merchant-1")
    scope.destroy()
    // Sent after destroy, and "after" never reaches the reporter, so destroying the scope stops
    // forwarding.
    relay.updateUserIdentifier("after")
    assertEquals(listOf("before", "merchant-1"), reported)
  }

  @Test fun usbEntryPointsAwaitTheAppEngineThroughTheAppContext() = runTest {
    val reader = RealAppEngineStateReader()
    val appScope = MortarScope.buildRootScope().withService(AppEngineStateReader.NAME, reader).build("app")
    AppContextWrapper.setAppContext(appScope.createContext(app))

    val awaited = async { AppEngineStateReader.fromSystemService().awaitFirstNonInitializingState(this@BuildInfoAndSettingsTest) }
    // Lets the async body run to its suspension, so it is already waiting when the reader updates.
    yield()
    reader.update(AppEngineState.NotAuthenticated(appScope))
    assertEquals(AppEngineState.NotAuthenticated(appScope), awaited.await())

    // Back in Initializing, a new wait has no state to return and ends with
    // AppEngineTimeoutException instead of hanging.
    reader.update(AppEngineState.Initializing)
    val timedOut = runCatching { AppEngineStateReader.fromSystemService().awaitFirstNonInitializingState(this) }
    assertEquals(AppEngineTimeoutException::class, timedOut.exceptionOrNull()!!::class)
  }
}
