package com.squareup.cardreaders

import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.analytics.EventStreamAnalytics
import com.squareup.analytics.HideEs1
import com.squareup.analytics.HideEs2
import com.squareup.analytics.HoldLogEventsStatus
import com.squareup.cardreader.FeatureHolderFactory
import com.squareup.cardreader.LocalCardreaderMessenger
import com.squareup.cardreader.CardreaderBackend
import com.squareup.cardreader.NoopSecureTouchFeatureV2Factory
import com.squareup.cardreader.NoopTransportSecurityFeatureFactory
import com.squareup.cardreader.RealRemoteCardreaderMessenger
import com.squareup.cardreader.SecureSessionRevocationState
import com.squareup.cardreader.lcr.AudioBackendNativeInterface
import com.squareup.cardreader.lcr.BleBackendNativeInterface
import com.squareup.cardreader.lcr.CardreaderNativeInterface
import com.squareup.cardreader.lcr.CoredumpFeatureNativeInterface
import com.squareup.cardreader.lcr.EcrFeatureNativeInterface
import com.squareup.cardreader.lcr.EventlogFeatureNativeInterface
import com.squareup.cardreader.lcr.FirmwareUpdateFeatureNativeInterface
import com.squareup.cardreader.lcr.LogNativeInterface
import com.squareup.cardreader.lcr.PaymentFeatureNativeInterface
import com.squareup.cardreader.lcr.PowerFeatureNativeInterface
import com.squareup.cardreader.lcr.SecureSessionFeatureNativeInterface
import com.squareup.cardreader.lcr.SecureTouchFeatureNativeInterface
import com.squareup.cardreader.lcr.SystemFeatureNativeInterface
import com.squareup.cardreader.lcr.TamperFeatureNativeInterface
import com.squareup.cardreader.lcr.TimerNativeInterface
import com.squareup.cardreader.lcr.TransportSecurityHostNativeInterface
import com.squareup.cardreader.lcr.TransportSecurityNativeInterface
import com.squareup.cardreader.lcr.UsbBackendNativeInterface
import com.squareup.cardreader.lcr.UserInteractionFeatureNativeInterface
import com.squareup.cardreader.loader.LibraryLoader
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger
import com.squareup.environment.EnvironmentResolver
import com.squareup.eventstream.v1.EventStream
import com.squareup.features.buyer.impl.PosSharedBuyerFeatures
import com.squareup.ms.MinesweeperTicket
import com.squareup.ms.Ms
import com.squareup.ms.MsFactory
import com.squareup.ms.NoopMinesweeper
import com.squareup.posencryption.HieroglyphKeyEncryptor
import com.squareup.thread.executor.AndroidMainThread
import com.squareup.tmn.NoopTmnTimings
import java.util.concurrent.Executors
import com.squareup.settings.server.Features
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/** The reader layer of one Bluetooth reader, joined as the app joins it, over the reader device stand-in. */
class ReaderTestGraph(val identifier: CardreaderIdentifier = CardreaderIdentifier.BleCardreaderIdentifier("AA:BB")) {
  private val eventStream = EventStream()
  val features = object : Features {
    override fun latest(feature: Features.Feature) = MutableStateFlow(false)
  }
  private val prefs = ApplicationProvider.getApplicationContext<android.app.Application>()
    .getSharedPreferences("reader-test", 0)
  val analytics = EventStreamAnalytics(
    HideEs1(eventStream), HideEs2(), { Locale.US }, RxSharedPreferences.create(prefs).getString("redirect"),
    HoldLogEventsStatus(),
  )
  val analyticsLogger = RealCardreaderAnalyticsLogger(analytics, features)
  val loggerFactory = StateLoggerFactory(features, analyticsLogger)

  val cardreaderNative = CardreaderNativeInterface(Handler(Looper.getMainLooper()))
  val systemNative = SystemFeatureNativeInterface()
  val tamperNative = TamperFeatureNativeInterface()
  val paymentNative = PaymentFeatureNativeInterface(Handler(Looper.getMainLooper()))
  val connectionId = CardreaderConnectionId(identifier, 1)

  private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
  private val minesweeperExecutor = Executors.newSingleThreadExecutor()
  val holderFactory = FeatureHolderFactory(
    true, "install-1", MinesweeperTicket(app, NoopMinesweeper), LegacyDelegate.None, cardreaderNative, systemNative,
    tamperNative, FirmwareUpdateFeatureNativeInterface(), CoredumpFeatureNativeInterface(), PowerFeatureNativeInterface(),
    EventlogFeatureNativeInterface(), paymentNative, SecureSessionFeatureNativeInterface(),
    SecureTouchFeatureNativeInterface(), UserInteractionFeatureNativeInterface(), BleBackendNativeInterface(),
    AudioBackendNativeInterface(), UsbBackendNativeInterface(), TimerNativeInterface(), EcrFeatureNativeInterface(),
    LogNativeInterface(), TransportSecurityNativeInterface(), TransportSecurityHostNativeInterface(),
    MsFactory(
      app, minesweeperExecutor, {}, AndroidMainThread(), object : LibraryLoader { override fun load(libraryName: String) = Unit },
      {}, Ms(minesweeperExecutor) {}, NoopMinesweeper,
    ),
    SecureSessionRevocationState(), Handler(Looper.getMainLooper()),
    object : EnvironmentResolver { override val isProduction = false },
    NoOpEcrCustomTmsCache(), RealRemoteCardreaderMessenger(NoopTmnTimings()), NoopLocalFirmwareUpdateBuilder,
    PosSharedBuyerFeatures(features), NoopSecureTouchFeatureV2Factory(),
    object : HieroglyphKeyEncryptor { override fun encrypt(data: ByteArray): ByteArray? = null },
    NoopTmnTimings(), NoopTransportSecurityFeatureFactory(),
  )
  val messenger = LocalCardreaderMessenger(connectionId, null) {
    holderFactory.createLocal(connectionId, FeatureHolderFactory.BackendHolder.Ble(CardreaderBackend()), it)
  }
}
