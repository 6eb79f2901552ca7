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
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.ReaderPayload
import com.squareup.cardreader.RemoteCardreaderMessenger
import com.squareup.cardreader.SendsToPos
import com.squareup.cardreader.CardreaderBackend
import com.squareup.cardreader.lcr.CardreaderNativeInterface
import com.squareup.cardreader.lcr.LogNativeInterface
import com.squareup.cardreader.lcr.PaymentFeatureNativeInterface
import com.squareup.cardreader.lcr.SystemFeatureNativeInterface
import com.squareup.cardreader.lcr.TamperFeatureNativeInterface
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger
import com.squareup.environment.EnvironmentResolver
import com.squareup.eventstream.v1.EventStream
import com.squareup.features.buyer.SharedBuyerFeatures
import com.squareup.settings.server.Features
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/** The reader layer of one Bluetooth reader, joined as the app joins it, over the reader device stand-in. */
class ReaderTestGraph(val identifier: CardreaderIdentifier = CardreaderIdentifier.BleCardreaderIdentifier("AA:BB")) {
  val eventStream = EventStream()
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

  private val holderFactory = FeatureHolderFactory(
    "install-1", cardreaderNative, LogNativeInterface(), systemNative, tamperNative, paymentNative,
    Handler(Looper.getMainLooper()),
    object : EnvironmentResolver { override val isProduction = false },
    NoOpEcrCustomTmsCache(),
    object : RemoteCardreaderMessenger {
      override var posSender: SendsToPos<ReaderOutput>? = null
      override fun sendReaderInput(payload: ReaderPayload) = Unit
    },
    object : SharedBuyerFeatures {
      override fun isEnabled(availableBuyerFeature: com.squareup.features.buyer.AvailableBuyerFeature) = false
    },
  )
  val messenger = LocalCardreaderMessenger(connectionId, null) {
    holderFactory.createLocal(connectionId, FeatureHolderFactory.BackendHolder.Ble(CardreaderBackend()), it)
  }

  /** The reader-state transitions logged so far, as "Workflow: to-state". */
  fun loggedStates(): List<String> = eventStream.drain()
    .filterIsInstance<RealCardreaderAnalyticsLogger.ReaderEvent>()
    .filter { it.eventValue == "Reader: Workflow State Transition" }
    .map { it.detail }
}
