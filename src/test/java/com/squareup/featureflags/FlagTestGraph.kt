package com.squareup.featureflags

import android.app.Application
import anvil.register.featureflags.com.squareup.featureflags.BackgroundRefreshInitialDelaySecondsFeatureFlagsModule_ProvidesBackgroundRefreshInitialDelaySecondsFactory
import anvil.register.featureflags.com.squareup.featureflags.BackgroundRefreshIntervalSecondsFeatureFlagsModule_ProvidesBackgroundRefreshIntervalSecondsFactory
import anvil.register.featureflags.com.squareup.featureflags.BackgroundRefreshesEnabledFeatureFlagsModule_ProvidesBackgroundRefreshesEnabledFactory
import anvil.register.featureflags.com.squareup.featureflags.FeatureFlagsInitialRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsInitialRetryBackoffSecondsFactory
import anvil.register.featureflags.com.squareup.featureflags.FeatureFlagsMaxRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsMaxRetryBackoffSecondsFactory
import anvil.register.featureflags.com.squareup.featureflags.FeatureFlagsRefreshIntervalSecondsFeatureFlagsModule_ProvidesFeatureFlagsRefreshIntervalSecondsFactory
import anvil.register.featureflags.com.squareup.featureflags.FeatureFlagsStaleFlagNumDaysFeatureFlagsModule_ProvidesFeatureFlagsStaleFlagNumDaysFactory
import com.squareup.backgroundworker.RealBackgroundWorkManager_Factory
import com.squareup.backgroundworker.RealWorkManagerProvider_Factory
import com.squareup.deviceid.DeviceId
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.analytics.EventStreamAnalytics_Factory
import com.squareup.analytics.HideEs1
import com.squareup.analytics.HideEs2
import com.squareup.analytics.HoldLogEventsStatus_Factory
import com.squareup.eventstream.v1.EventStream
import com.squareup.featureflags.analytics.AnalyticsEventsProcessor_Factory
import com.squareup.featureflags.analytics.AnalyticsEventsRelay_Factory
import com.squareup.featureflags.analytics.Es2FeatureFlagsAnalytics_Factory
import com.squareup.featureflags.bootstrap.FeatureFlagsEarlyBootstrapInAppScope
import com.squareup.featureflags.bootstrap.FeatureFlagsEarlyBootstrapper_Factory
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences
import com.squareup.featureflags.analytics.FeatureFlagAnalyticsEvent
import com.squareup.featureflags.analytics.FeatureFlagsTimeModule
import com.squareup.featureflags.analytics.RealDatabaseAnalytics_Factory
import com.squareup.featureflags.analytics.RealFeatureFlagsEventListener_Factory
import com.squareup.featureflags.attributes.CoreDeviceFeatureFlagsAttributes_Factory
import com.squareup.util.BuildFlavor
import com.squareup.util.Device
import com.squareup.util.PosBuild
import com.squareup.util.ScreenSize
import java.util.Optional
import kotlinx.coroutines.flow.MutableStateFlow
import com.squareup.featureflags.attributes.AllAdditionalDeviceAttributes_Factory
import com.squareup.featureflags.bootstrap.FeatureFlagsLoader_Factory
import com.squareup.featureflags.database.PersistedTypesMapper_Factory
import com.squareup.featureflags.database.RealFeatureFlagsPersistenceCleanupTasks_Factory
import com.squareup.featureflags.database.SqlFeatureFlagsPersistence_Factory
import com.squareup.featureflags.network.FeatureFlagsServiceMapper_Factory
import com.squareup.featureflags.network.RealLatestFeatureFlagsLoader_Factory
import com.squareup.featureflags.network.RealLatestFlagsLoadScheduler_Factory
import com.squareup.featureflags.prebootstrapflags.SharedPrefsBackedPreBootstrapFlagValueProvider_Factory
import com.squareup.protos.feature.relay.common.DataType
import com.squareup.protos.feature.relay.common.Token
import com.squareup.protos.feature.relay.flags.message.GetFlagResponse
import com.squareup.protos.feature.relay.flags.message.GetFlagsResponse
import com.squareup.protos.feature.relay.flags.message.Status
import com.squareup.rootauthenticator.LoginStatus
import com.squareup.rootauthenticator.RootLoginStatusProvider
import com.squareup.time.CurrentTime
import com.squareup.util.Clock
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import androidx.work.Configuration
import android.content.Context
import androidx.work.impl.utils.SerialExecutorImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import java.util.concurrent.Executor
import androidx.work.impl.WorkManagerImpl
import com.squareup.backgroundworker.RealDelegatingBackgroundWorkerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import io.reactivex.Single
import com.squareup.featureflags.network.FeatureFlagsService
import com.squareup.protos.feature.relay.flags.message.GetFlagsRequest
import com.squareup.receiving.ReceivedResponse
import com.squareup.server.AcceptedResponse
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import mortar.MortarScope
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/** A merchant-targeted flag, to follow flags across a login. */
object MerchantFlag : BooleanFeatureFlag("test-merchant-flag", FeatureFlagTarget.MerchantToken)

/** A device flag whose stored value gives way to the default once it expires. */
object StaleIntFlag : IntFeatureFlag("test-stale-int", FeatureFlagTarget.DeviceId, default = 7, revertToDefault = RevertToDefault.WhenFlagValueStale)

const val DEVICE = "device-1"

/** A flag response as the relay service sends it. */
fun flagResponse(name: String, target: Token.Type, token: String, bool: Boolean? = null, int: Int? = null, hours: Int? = null) =
  GetFlagResponse(
    flag_name = name, status = Status.SUCCESS, user_token = Token(token, target),
    flag_type = if (bool != null) DataType.BOOLEAN else DataType.INTEGER, bool_value = bool, int_value = int,
    flag_value_expiration_hours = hours,
  )

/**
 * The flag library joined as the component joins it (through the _Factory classes), over a
 * file database, the test dispatcher and [service], the only stand-in: the relay server.
 */
class FlagTestGraph(testScope: TestScope) : java.io.Closeable {
  val dispatcher = UnconfinedTestDispatcher(testScope.testScheduler)
  val app: Application = RuntimeEnvironment.getApplication()
  val service = FakeFeatureFlagsService()
  val loginStatus = MutableSharedFlow<LoginStatus>(replay = 1)
  val events = mutableListOf<FeatureFlagAnalyticsEvent>()
  var now: ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC)

  val flags: Set<FeatureFlag> = listOf(
    BackgroundRefreshesEnabledFeatureFlagsModule_ProvidesBackgroundRefreshesEnabledFactory,
    BackgroundRefreshIntervalSecondsFeatureFlagsModule_ProvidesBackgroundRefreshIntervalSecondsFactory,
    BackgroundRefreshInitialDelaySecondsFeatureFlagsModule_ProvidesBackgroundRefreshInitialDelaySecondsFactory,
    FeatureFlagsInitialRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsInitialRetryBackoffSecondsFactory,
    FeatureFlagsMaxRetryBackoffSecondsFeatureFlagsModule_ProvidesFeatureFlagsMaxRetryBackoffSecondsFactory,
    FeatureFlagsRefreshIntervalSecondsFeatureFlagsModule_ProvidesFeatureFlagsRefreshIntervalSecondsFactory,
    FeatureFlagsStaleFlagNumDaysFeatureFlagsModule_ProvidesFeatureFlagsStaleFlagNumDaysFactory,
  ).map { it.get() }.toSet() + MerchantFlag + StaleIntFlag

  private val deviceIds = object : DeviceIdProvider {
    override fun getDeviceId(useSharedInstallationId: Boolean) = DeviceId.InstallationId(DEVICE)
  }
  private val currentTime = object : CurrentTime {
    override fun zonedDateTime() = now
  }
  private val uptime = object : Clock {
    override val currentTimeMillis get() = now.toInstant().toEpochMilli()
    override fun getUptimeMillis() = currentTimeMillis
  }
  private val device = object : Device {
    override val screenSize = MutableStateFlow(ScreenSize.TABLET)
  }
  private val build = object : PosBuild {
    override val gitSha = "sha"
    override val registerVersionCode = 6440
    override val registerVersionName = "6.44"
    override val buildFlavor = BuildFlavor.RELEASE
    override val r8Version = ""
  }
  private val timeModule = FeatureFlagsTimeModule()
  val relay = AnalyticsEventsRelay_Factory.newInstance()
  val database = FeatureFlagsDbModule_ProvidesDatabaseFactory.providesDatabase(
    FeatureFlagsDbModule_ProvidesDatabaseDriverFactory.providesDatabaseDriver(app),
  )
  val loader = RealLatestFeatureFlagsLoader_Factory.newInstance(
    flags, service,
    FeatureFlagsServiceMapper_Factory.newInstance(AllAdditionalDeviceAttributes_Factory.newInstance(
      CoreDeviceFeatureFlagsAttributes_Factory.newInstance(device, build, Optional.empty()), emptySet(),
    )),
    deviceIds,
  )
  val workManager = RealBackgroundWorkManager_Factory.newInstance(RealWorkManagerProvider_Factory.newInstance(app))
  private val clientProvider = Provider<FeatureFlagsClient> { client }
  val scheduler = RealLatestFlagsLoadScheduler_Factory.newInstance(
    loader, workManager, timeModule.provideCurrentTime(currentTime), DoubleCheck.lazy(clientProvider),
  )
  val persistence = SqlFeatureFlagsPersistence_Factory.newInstance(
    database, PersistedTypesMapper_Factory.newInstance(timeModule.provideClock(currentTime)), dispatcher,
  )
  val cleanup = RealFeatureFlagsPersistenceCleanupTasks_Factory.newInstance(flags, database, dispatcher, DoubleCheck.lazy(clientProvider))
  internal val orchestrator = RealFeatureFlagsOrchestrator_Factory.newInstance(
    scheduler, FeatureFlagsInMemoryStorage_Factory.newInstance(), persistence, dispatcher, cleanup,
    RealDatabaseAnalytics_Factory.newInstance(relay, database, FeatureFlagsDbModule_ProvideDatabaseFileFactory.provideDatabaseFile(app), dispatcher),
  )
  internal val listener = RealFeatureFlagsEventListener_Factory.newInstance(relay, uptime, scheduler, flags)
  val client: RealFeatureFlagsClient = RealFeatureFlagsClient_Factory.newInstance(
    flags, orchestrator, FeatureFlagValueExtractor_Factory.newInstance(), listener,
    SharedPrefsBackedPreBootstrapFlagValueProvider_Factory.newInstance(
      orchestrator, FeatureFlagsSharedPrefsProvider_ProvideDevicePreferencesFactory.provideDevicePreferences(app),
      FeatureFlagValueExtractor_Factory.newInstance(), flags,
    ),
    dispatcher,
  )
  val flagsLoader = FeatureFlagsLoader_Factory.newInstance(
    object : RootLoginStatusProvider {
      override val loginStatus: Flow<LoginStatus> = this@FlagTestGraph.loginStatus
    },
    orchestrator, deviceIds,
  )
  val scope: MortarScope = MortarScope.buildRootScope().build("app")

  /** The v1 event stream that flag analytics reach, and the switch that holds log events back. */
  val eventStream = EventStream()
  val holdLogEvents = HoldLogEventsStatus_Factory.newInstance()
  private val eventStreamAnalytics = EventStreamAnalytics_Factory.create(
    { HideEs1(eventStream) }, { HideEs2() }, { java.util.Locale.US },
    { RxSharedPreferences.create(app.getSharedPreferences("logging", 0)).getString("onboard-redirect-path") }, { holdLogEvents },
  )
  private val processor = AnalyticsEventsProcessor_Factory.create(
    Es2FeatureFlagsAnalytics_Factory.create(eventStreamAnalytics), { relay }, { dispatcher },
  )

  /** The app-start bootstrap, with the early-bootstrap set the component binds (orchestrator, loader). */
  val bootstrapper = FeatureFlagsEarlyBootstrapper_Factory.create(
    processor, { setOf<FeatureFlagsEarlyBootstrapInAppScope>(orchestrator, flagsLoader) },
  ).get()

  /** The WorkerFactory WorkManager is configured with, as the host app configures it. */
  val workerFactory = RealDelegatingBackgroundWorkerFactory()

  init {
    val configuration = Configuration.Builder().setWorkerFactory(workerFactory).setExecutor(Runnable::run).setDefaultProcessName(app.packageName).build()
    // WorkManager's test set-up (in-memory database, this thread), as its testing artifact makes it.
    val testWorkManager = Class.forName("androidx.work.impl.WorkManagerImplExtKt")
      .getMethod("createTestWorkManager", Context::class.java, Configuration::class.java, TaskExecutor::class.java)
      .invoke(null, app, configuration, DirectTaskExecutor) as WorkManagerImpl
    WorkManagerImpl.setDelegate(testWorkManager)
    Dispatchers.setMain(dispatcher)
    testScope.backgroundScope.launch(dispatcher) { relay.events.toList(events) }
  }

  /** Ends the app scope (cancelling its coroutines) and the test's main dispatcher. */
  override fun close() {
    scope.destroy()
    Dispatchers.resetMain()
  }
}

/** Runs WorkManager's own tasks at once on the calling thread. */
private object DirectTaskExecutor : TaskExecutor {
  private val serial = SerialExecutorImpl(Runnable::run)

  override fun getMainThreadExecutor() = Executor(Runnable::run)

  override fun getSerialTaskExecutor() = serial
}

/** The relay server: answers each flag request from [responses], or with [error] when set. */
class FakeFeatureFlagsService : FeatureFlagsService {
  val responses = mutableListOf<GetFlagResponse>()
  var error: ReceivedResponse<Nothing>? = null
  val authHeaders = mutableListOf<String?>()
  val requests = mutableListOf<GetFlagsRequest>()

  override fun getFeatureFlags(request: GetFlagsRequest) = answer(null, request)

  override fun getFeatureFlagsForSession(authHeader: String, request: GetFlagsRequest) = answer(authHeader, request)

  private fun answer(authHeader: String?, request: GetFlagsRequest) = AcceptedResponse<GetFlagsResponse> {
    authHeaders += authHeader
    requests += request
    val asked = request.flag_requests.map { it.flag_name }.toSet()
    Single.just(error ?: ReceivedResponse.Okay.Accepted(GetFlagsResponse(responses.filter { it.flag_name in asked })))
  }
}
