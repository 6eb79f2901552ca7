package com.squareup.featureflags

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.squareup.featureflags.FeatureFlagValueExtractor.ExtractedValue
import com.squareup.featureflags.analytics.FeatureFlagsEventListener
import com.squareup.featureflags.analytics.FeatureFlagsEventListener.LoginLoadResult
import com.squareup.featureflags.database.FeatureFlagsPersistence
import com.squareup.featureflags.network.LatestFeatureFlagsLoader
import com.squareup.featureflags.network.LoadFlagsForSessionResult
import com.squareup.sdk.mobilepayments.BootstrapHelper
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.idleUntil
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.util.Secret
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Feature flags: loaded at login and refreshed in the background, from the public entry. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private lateinit var entry: SdkEntry
  private val server get() = entry.server

  @Before fun start() {
    // Android names the default process after the package; Robolectric leaves it unset, and WorkManager
    // then runs no work in this process.
    app.applicationInfo.processName = app.packageName
    // WorkManager is process-wide: forget one that an earlier test in this JVM set up for its own
    // application, so that the SDK sets it up for this one.
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
      WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    entry = SdkEntry.start("sq0idp-flags-test", app)
  }

  @After fun stop() {
    entry.close()
  }

  @Test fun flagsLoadAtLoginAndWorkManagerRefreshesThem() {
    // The app's own client, one of the services the app scope entered.
    val client = (AppDelegate.Locator.appDelegate as BootstrapHelper).appScopedDebugDependencies
      .filterIsInstance<FeatureFlagsClient>().single()
    idleUntil { flagLoads() == 1 }
    assertFalse(client.latest(BackgroundRefreshesEnabled).value)

    server.setFlag(BackgroundRefreshesEnabled.flagKey, true)
    server.setFlag(BackgroundRefreshInitialDelaySeconds.flagKey, 1)
    var authorized = false
    MobilePaymentsSdk.authorizationManager().authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { authorized = true }
    idleUntil { authorized && client.latest(BackgroundRefreshesEnabled).value }
    assertTrue(client.latest(BackgroundRefreshesEnabled).value)
    // The login load (with the session) stored the flags before the seller counted as signed in, so the
    // load for the signed-in targets found background refreshes on and scheduled them.
    val refreshWork = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("LaunchdarklyFlagsRefresh").get() }
    idleUntil { refreshWork().any { it.state == WorkInfo.State.ENQUEUED } }
    assertEquals(WorkInfo.State.ENQUEUED, refreshWork().single().state)
    // The read of the new value is reported, and reaches the server in the event stream's uploads.
    val read = "FeatureFlagRead(featureFlagName=${BackgroundRefreshesEnabled.flagKey}, flagValue=true"
    idleUntil { flagEvents().any { it.startsWith(read) } }
    assertTrue(flagEvents().toString(), flagEvents().any { it.startsWith(read) })

    // The worker WorkManager runs after the initial delay loads the server's change; the app scope's
    // canceler then ends the refreshes.
    val loads = flagLoads()
    server.setFlag(BackgroundRefreshesEnabled.flagKey, false)
    idleUntil(step = Duration.ofSeconds(1)) { refreshWork().single().state == WorkInfo.State.CANCELLED }
    assertEquals(WorkInfo.State.CANCELLED, refreshWork().single().state)
    assertEquals(loads + 1, flagLoads())
    assertFalse(client.latest(BackgroundRefreshesEnabled).value)
  }

  @Test fun storedFlagsNoLongerRegisteredOrStaleAreDroppedOnceTargetsSettle() {
    idleUntil { flagLoads() == 1 }
    val db = SQLiteDatabase.openDatabase(app.getDatabasePath("feature_flags.db").path, null, SQLiteDatabase.OPEN_READWRITE)
    val now = LocalDateTime.now(ZoneOffset.UTC)
    for ((key, updated) in listOf("no-longer-registered" to now, BackgroundRefreshesEnabled.flagKey to now.minusDays(61), FeatureFlagsStaleFlagNumDays.flagKey to now)) {
      db.execSQL(
        "INSERT INTO feature_flags (flagKey, flagValueString, flagValueType, flagTarget, flagTargetValue, updated_at_date_time_utc) VALUES (?, '60', 'Int', 'Device', 'device', ?)",
        arrayOf(key, updated.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))),
      )
    }
    val storedKeys = { db.rawQuery("SELECT flagKey FROM feature_flags WHERE flagTargetValue = 'device'", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } } }
    // The clean-up waits until the targets have not changed for two minutes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
    assertEquals(3, storedKeys().size)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
    idleUntil { storedKeys().size == 1 && flagEvents().any { it.startsWith("DatabaseStats(") } }
    assertEquals(listOf(FeatureFlagsStaleFlagNumDays.flagKey), storedKeys())
    assertTrue(flagEvents().any { it.startsWith("DatabaseStats(") })
    db.close()
  }

  /** Branches the entry's server never takes: a failed login load, and stored values the client refuses. */
  @Test fun failedLoginLoadsAndRefusedValues() = runTest {
    var answer: LoadFlagsForSessionResult = LoadFlagsForSessionResult.ServiceUnavailable
    val loader = object : LatestFeatureFlagsLoader {
      override suspend fun loadFlags(targetValues: Map<FeatureFlagTarget, String>) = error("unused")
      override suspend fun loadFlagsForSession(sessionToken: SessionToken) = answer
      override suspend fun loadFlagForSession(sessionToken: SessionToken, flag: FeatureFlag) = answer
    }
    val persisted = mutableListOf<FeatureFlagVariation>()
    val persistence = object : FeatureFlagsPersistence {
      override fun flagsForTargets(targets: FeatureFlagTargetValues) = emptyFlow<List<FeatureFlagVariation>>()
      override suspend fun persist(flags: List<FeatureFlagVariation>) { persisted += flags }
    }
    val results = mutableListOf<LoginLoadResult>()
    val listener = object : FeatureFlagsEventListener {
      override fun onInitialFlagValueRequested(
        featureFlag: FeatureFlagWithDefaultValue<*>, flagValueAsString: String, totalTimeToProduceValueMillis: Long,
        waitForAvailabilityMetadata: EnsureAvailabilityResult, producedOnThreadName: String?,
      ) = Unit
      override fun flagValueChangeObserved(flag: FeatureFlagWithDefaultValue<*>, targetValue: String, defaultValueUsedReason: DefaultValueUsedReason?) = Unit
      override fun onLoginLoadComplete(timeTakenMs: Long, result: LoginLoadResult) { results += result }
    }
    val integration = RealFeatureFlagsLoginFlowIntegration(loader, persistence, listener)
    val session = SessionToken.OAuth(Secret("s"))
    // A server outage doesn't hold up signing in; a refused request does fail the load.
    assertEquals(FeatureFlagsLoadResult.LoadComplete, integration.loadLatestFlags(session))
    answer = LoadFlagsForSessionResult.ClientSideError
    assertEquals(FeatureFlagsLoadResult.FailedToLoadFlagsForSession, integration.loadLatestFlags(session))
    assertEquals(listOf(LoginLoadResult.ServerError, LoginLoadResult.ClientError), results)
    assertEquals(emptyList<Any>(), persisted)

    // A value of another type than the flag's, or a stale one of a flag that reverts when stale, reads as the default.
    val extractor = FeatureFlagValueExtractor()
    val stale = object : IntFeatureFlag("test-stale", FeatureFlagTarget.DeviceId, 7, revertToDefault = RevertToDefault.WhenFlagValueStale) {}
    val expired = FlagValue.IntValue(12, FlagValueExpiration.InHours(1, isValueAlreadyExpired = true))
    assertEquals(ExtractedValue(7, DefaultValueUsedReason.ValueExpired), extractor.extractValueOrDefault(expired, stale))
    assertEquals(ExtractedValue(12, null), extractor.extractValueOrDefault(FlagValue.IntValue(12, FlagValueExpiration.InHours(1)), stale))
    assertEquals(ExtractedValue(7, DefaultValueUsedReason.WrongValueType), extractor.extractValueOrDefault(FlagValue.StringValue("x"), stale))
  }

  private fun flagEvents() = server.uploads("/1.0/log/eventstream")
    .flatMap { it.asJsonObject.getAsJsonArray("events") }.map { it.asJsonObject }
    .filter { it["eventValue"].asString == "Feature Flags: Event" }.map { it["feature_flags_event_details"].asString }

  private fun flagLoads() = server.requests.count { "FlagsService/GetFlags" in it }
}
