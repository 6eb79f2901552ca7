package com.squareup.sdk.mobilepayments

import android.app.Application
import com.squareup.android.util.RealAndroidVersionProvider
import com.squareup.btscan.BtOperationResult
import com.squareup.btscan.BtPermissionHolder
import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cardreaders.BatteryState
import com.squareup.cardreaders.Cardreader
import com.squareup.cardreaders.CardreaderFeatures
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.Cardreaders.CardreadersState
import com.squareup.cardreaders.Cardreaders.CardreadersState.StateUpdateReason
import com.squareup.cardreaders.FirmwareUpdateReadiness
import com.squareup.cardreaders.InteractionReadiness
import com.squareup.cardreaders.PairingState
import com.squareup.cardreaders.Readiness
import com.squareup.sdk.mobilepayments.cardreader.PairingHelper
import com.squareup.sdk.mobilepayments.cardreader.RealReaderManager
import com.squareup.sdk.mobilepayments.services.auth.LocationService
import com.squareup.sdk.mobilepayments.shared.android.AndroidPermissionChecker
import com.squareup.util.ScreenSize
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.squareup.analytics.EventStreamAnalytics_Factory
import com.squareup.analytics.HideEs1
import com.squareup.analytics.HideEs2
import com.squareup.analytics.HoldLogEventsStatus
import com.squareup.analytics.common.AnalyticsEnvironment
import com.squareup.eventstream.v1.EventStream
import com.squareup.featureflags.FeatureFlagsLoadResult
import com.squareup.featureflags.FeatureFlagsLoginFlowIntegration
import com.squareup.ms.Minesweeper
import com.squareup.sdk.mobilepayments.account.status.RealAccountStatusInfoService
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkOAuthInterceptor
import com.squareup.sdk.mobilepayments.authorization.RealAuthorizationManager
import com.squareup.sdk.mobilepayments.authorization.RealClockSkewDetector
import com.squareup.sdk.mobilepayments.authorization.RealMobilePaymentsSdkAuthenticator
import com.squareup.sdk.mobilepayments.server.MobilePaymentsSdkApiCallInterceptor
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService
import com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationService
import com.squareup.sdk.mobilepayments.services.auth.MultipassAppService
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import com.squareup.util.Clock
import com.squareup.util.Device
import com.squareup.util.Unique
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/** The SDK's sign-in graph, joined as the component joins it, against the local server stand-in. */
class SdkTestGraph : AutoCloseable {
  val app: Application = ApplicationProvider.getApplicationContext()
  val server = LocalPaymentServer().start()
  val eventStream = EventStream()
  val analytics = MobilePaymentsSdkAnalytics(
    EventStreamAnalytics_Factory.create(
      { HideEs1(eventStream) }, { HideEs2() }, { Locale.US },
      { RxSharedPreferences.create(app.getSharedPreferences("logging", 0)).getString("onboard") },
      { HoldLogEventsStatus() },
    ).get(),
    app, "sdk-test-app",
  )
  val uiHandler = MessagePoster { block -> Handler(Looper.getMainLooper()).post(block) }
  val userTokens = mutableListOf<String?>()
  val device = object : Device { override val screenSize = MutableStateFlow(ScreenSize.PHONE) }
  val holder = MobilePaymentsSdkAuthenticationHolder(
    RxSharedPreferences.create(app.getSharedPreferences("device", 0)), Gson(),
    device,
  )
  val client: OkHttpClient = OkHttpClient.Builder()
    .addInterceptor(MobilePaymentsSdkApiCallInterceptor({ analytics }, { holder }))
    .addInterceptor(MobilePaymentsSdkOAuthInterceptor({ holder.sessionToken.orEmpty() }, { "" }))
    .build()
  private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
    .addConverterFactory(GsonConverterFactory.create(Gson()))
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build()
  val authenticator = RealMobilePaymentsSdkAuthenticator(
    app.resources, object : Unique { override fun generate() = UUID.randomUUID().toString() },
    object : Clock {
      override val currentTimeMillis get() = System.currentTimeMillis()
      override fun getUptimeMillis() = 0L
    },
    "sdk-test-app",
    retrofit.create(MobileAuthorizationCodeService::class.java),
    retrofit.create(MobilePaymentsSdkAuthorizationService::class.java),
    RealAccountStatusInfoService(retrofit),
    retrofit.create(MultipassAppService::class.java),
    holder, analytics,
    object : AnalyticsEnvironment { override fun setUserToken(userToken: String?) { userTokens += userToken } },
    { object : Minesweeper { override fun onLoggedIn() = Unit; override fun onLoggedOut() = Unit } },
    object : FeatureFlagsLoginFlowIntegration {
      override suspend fun loadLatestFlags(sessionToken: com.squareup.featureflags.SessionToken) =
        FeatureFlagsLoadResult.LoadComplete
    },
    Dispatchers.Unconfined, Schedulers.io(),
    RealClockSkewDetector(holder, app, DateTimeFormat()),
  )
  val authorizationManager = RealAuthorizationManager(authenticator, uiHandler, analytics)

  /** The reader manager as the component builds it, over [engine]. */
  internal fun readerManager(engine: Cardreaders) = RealReaderManager(
    authorizationManager, uiHandler, AndroidPermissionChecker(app), RealAndroidVersionProvider(),
    analytics, app.resources, engine,
    PairingHelper(analytics, engine, object : LocationService {}), Schedulers.trampoline(), BtPermissionHolder(), app,
  )

  /** Runs the main looper until [done] holds (callbacks are posted there). */
  fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(5)
    }
  }

  override fun close() = server.close()
}

/** The reader engine below the manager: one BLE reader nearby that connects when asked. */
class OneBleReader : Cardreaders, SingleCardreaderMessenger {
  val address = BleCardreaderIdentifier("AA:BB:CC:DD:EE:FF")
  val sent = mutableListOf<ReaderInput>()
  val forgotten = mutableListOf<BleCardreaderIdentifier>()
  override val cardreadersState = BehaviorSubject.createDefault(CardreadersState(emptyList(), StateUpdateReason.NoChange))
  override val responses = Observable.never<ReaderOutput>()
  override fun send(message: ReaderInput) { sent += message }
  private val reader = Cardreader.Connected.ConnectedSmart(
    address, CardreaderType.R12,
    InteractionReadiness(Readiness.Ready.Online, Readiness.Ready.Online, Readiness.Ready.Online, false),
    BatteryState.HasNoBattery, FirmwareUpdateReadiness.FwupNotSupported, emptySet(),
    CardreaderFeatures(supportsTamper = true, hasBattery = true, supportsEmvStoreAndForward = false), this,
  )

  override fun discoverBleCardreaders(timeoutMillis: Int) = BtOperationResult.Success(Observable.just(listOf(address)))
  override fun cancelBleDiscovery() = Unit
  override fun connect(identifier: BleCardreaderIdentifier): BtOperationResult<Observable<PairingState>> =
    BtOperationResult.Success(
      Observable.just<PairingState>(PairingState.Connecting(identifier)).concatWith(Observable.fromCallable {
        cardreadersState.onNext(CardreadersState(listOf(reader), StateUpdateReason.CardreaderAdded(reader)))
        PairingState.Connected
      })
    )

  override fun forget(identifier: BleCardreaderIdentifier) {
    forgotten += identifier
    cardreadersState.onNext(CardreadersState(emptyList(), StateUpdateReason.CardreaderRemoved(reader)))
  }
}

