package com.squareup.cardreaders

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.media.AudioManager
import android.nfc.Tag
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.squareup.badbus.BadEventSink
import com.squareup.brandaudio.MediaPlayerFactory
import com.squareup.brandaudio.RealPosBrandAudioVolumeAdjustment
import com.squareup.brandaudio.RealSinglePlayBrandAudioPlayer
import com.squareup.btscan.BleScanFilter
import com.squareup.btscan.BluetoothStatusReceiver
import com.squareup.btscan.BtPermissionHolder
import com.squareup.btscan.RealBleCardreaderScanner
import com.squareup.btscan.RealBluetoothUtils
import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.RealCardreaderMessenger
import com.squareup.cardreader.RealRemoteCardreaderMessenger
import com.squareup.cardreader.ReportCoreDumpService
import com.squareup.cardreader.ble.lock.RealBleLock
import com.squareup.cardreader.lcr.CrCardreaderType
import com.squareup.cardreader.usb.RealUsbHidStateMachineFactory
import com.squareup.cardreaders.logging.RealReaderMessageLogger
import com.squareup.cdx.analytics.RealConnectionAnalyticsLogger
import com.squareup.cdx.cardreaders.EcrAppModule
import com.squareup.features.buyer.impl.PosSharedBuyerFeatures
import com.squareup.logging.BtScanAnalytics
import com.squareup.nfcutils.NfcStateReceiver
import com.squareup.nfcutils.RealNfcAdapterShim
import com.squareup.pcicompliance.NoOpPciComplianceChecker
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkAndroidModule
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkCardreadersEventLogger
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.server.DamagedReaderService
import com.squareup.squarewave.library.RealSquarewaveLibraryFactory
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.thread.executor.AndroidMainThread
import com.squareup.thread.executor.SerialExecutor
import com.squareup.tmn.NoopTmnTimings
import com.squareup.wavpool.swipe.AndroidHeadsetConnectionListener
import com.squareup.wavpool.swipe.AudioPlayer
import com.squareup.wavpool.swipe.AudioTrackFinisher
import com.squareup.wavpool.swipe.RealVolumeControl
import com.squareup.wavpool.swipe.SquarewaveDeps
import com.squareup.wavpool.swipe.SwipeBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import mortar.MortarScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

@RunWith(RobolectricTestRunner::class)
class CardreaderWorkflowTest {
  private val scope = CoroutineScope(Dispatchers.Unconfined)
  private val graph = ReaderTestGraph()
  private val app = ApplicationProvider.getApplicationContext<Application>()
  private val mainThread = AndroidMainThread()
  private val main = Handler(Looper.getMainLooper())
  private val prefs = app.getSharedPreferences("cardreader-workflow-test", 0)
  private val bluetoothManager = app.getSystemService(BluetoothManager::class.java)
  private val bluetoothUtils = RealBluetoothUtils(app, bluetoothManager, BtPermissionHolder())
  private val lifecycleListener = RealCardreadersLifecycleListener(app)
  private val usbManager = com.squareup.usb.RealUsbManager(app)
  private val eventLogger = MobilePaymentsSdkCardreadersEventLogger(MobilePaymentsSdkAnalytics(graph.analytics, app, "test"))
  private val bluetoothStatus = BluetoothStatusReceiver(bluetoothUtils, app)
  private val store = RealCardreaderStore(RxSharedPreferences.create(prefs).getObject("saved", SavedCardreaders(), null), prefs)

  @After fun stop() = scope.cancel()

  private fun cardreaderStates() = graph.loggedStates()
    .filter { "workflowName=CardreaderWorkflow," in it }.map { it.substringAfter("toState=").dropLast(1) }

  // As the component builds it: every input of the connection factory, used or not.
  private fun connectionFactory() = RealCardreaderConnectionFactory(
    StateMachineFactory(
      app, bluetoothManager.adapter, NoopTmnTimings(), mainThread, RealBleLock(app, lifecycleListener),
      Dispatchers.Unconfined, Dispatchers.Unconfined,
    ),
    AndroidHeadsetConnectionListener(app),
    AudioBackendWorkflowFactory(
      RealSquarewaveLibraryFactory(
        SquarewaveDeps(SwipeBus(), object : BadEventSink { override fun post(event: Any) = Unit }, app, mainThread, null),
      ),
      graph.loggerFactory, lifecycleListener, AudioPlayer(44100, AudioTrackFinisher(mainThread, 44100)),
      RealVolumeControl(app.getSystemService(AudioManager::class.java), 1f), 44100, 44100, mainThread,
    ),
    bluetoothStatus, graph.loggerFactory,
    EcrBackendWorkflowFactory(
      object : EcrNfcCommWorkflowFactory {
        override fun create() = EcrNfcCommWorkflow(RealNfcTagDetector(), object : TagCommunication.Factory {
          override fun create(tag: Tag) = TagCommunication(TagCommunicationTeardownRunner(Dispatchers.Unconfined), tag)
        })
      },
      EcrAudioPlayer(
        RealSinglePlayBrandAudioPlayer(app, SerialExecutor(Looper.getMainLooper()), MediaPlayerFactory(), RealPosBrandAudioVolumeAdjustment()),
      ),
      graph.loggerFactory,
    ),
    NfcStateReceiver(app, RealNfcAdapterShim(app)), eventLogger, RealRemoteCardreaderMessenger(NoopTmnTimings()),
    NoopRemoteBackendFactory(),
    RealUsbCardreaderConnectionListener(
      com.squareup.usb.RealUsbDiscoverer(app, usbManager, mainThread), graph.features, usbManager,
      RealUsbHidStateMachineFactory(usbManager, Dispatchers.Unconfined),
    ),
    bluetoothUtils, NoopInternalConnectorFactory, EcrAppModule.provideEcrEnabled(RxSharedPreferences.create(prefs)),
    RealBleCardreaderScanner(
      mainThread, bluetoothUtils, BleScanFilter(), null, object : ThreadEnforcer { override fun isTargetThread() = true },
      BtScanAnalytics(graph.analytics, bluetoothUtils, Gson()), RealConnectionAnalyticsLogger(graph.analytics),
    ),
    graph.features, graph.analyticsLogger, RealTcpConnectorFactory(TcpBackendWorkflowFactory(graph.loggerFactory, graph.features)),
  )

  private val workflows = object : CardreaderWorkflow.Factory {
    override fun create(cardreaderIdentifier: CardreaderIdentifier) = CardreaderWorkflow(
      cardreaderIdentifier, MobilePaymentsSdkAndroidModule.provideDeviceIdProvider("install-1"), connectionFactory(),
      LcrFactory(
        graph.loggerFactory,
        ReaderStatusInitializationWorkflowFactory(
          graph.loggerFactory, ReaderStatusWorkflowFactory(graph.loggerFactory, graph.analyticsLogger, store), store,
        ),
        // An untampered reader is not reported.
        object : DamagedReaderService { override fun send(request: com.squareup.protos.client.tarkin.ReportDamagedReaderRequest) = error("not reported") },
        false, graph.features,
      ),
      graph.readinessFactory(), graph.loggerFactory,
      RealCardreaderMessenger(
        main, main, main, graph.holderFactory, RealReaderMessageLogger(graph.features, graph.analyticsLogger),
        PosSharedBuyerFeatures(graph.features),
      ),
      ReaderEventWorkflowFactory(graph.loggerFactory), CoreDumpWorkflowFactory(graph.loggerFactory, object : ReportCoreDumpService {}),
      eventLogger, RealFirmwareUpdateProgressTracker(), store, NoOpPciComplianceChecker, graph.features,
    )
  }

  private fun bluetooth(on: Boolean) {
    shadowOf(bluetoothManager.adapter).setEnabled(on)
    app.sendBroadcast(
      Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF),
    )
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test fun pairedBluetoothReaderConnectsThroughInitializationToASmartReaderWithReadiness() {
    shadowOf(bluetoothManager.adapter).setEnabled(true)
    MortarScope.buildRootScope().build("app").register(bluetoothStatus)
    graph.cardreaderNative.readerType = CrCardreaderType.CR_CARDREADER_READER_TYPE_T2
    graph.systemNative.serialNumber = "T2-0042"
    graph.systemNative.firmwareVersion = "5.1.2"

    val readers = mutableListOf<Cardreader?>()
    RealCardreaderWorkflowRunnerFactory(workflows).run(graph.identifier, scope) { readers += it }
    shadowOf(Looper.getMainLooper()).idle()

    val reader = readers.last() as Cardreader.Connected.ConnectedSmart
    assertEquals(null, readers.first())
    assertEquals(CardreaderType.T2, reader.type)
    // No secure session yet: dip and tap wait for it; transit taps are not supported by this reader.
    val readiness = reader.interactionReadiness
    val waiting = readiness.emvDipReady as Readiness.NotReady.SecureSessionNotReady
    assertEquals(SecureSessionReadiness.NotReady.WaitingForSecureSession::class.java, waiting.details.javaClass)
    assertEquals(waiting, readiness.emvTapReady)
    assertEquals(Readiness.NotReady.InteractionNotSupported, readiness.tmnTapReady)
    assertEquals(false, readiness.cardInserted)
    assertEquals(BatteryState.HasNoBattery, reader.batteryState)
    assertEquals(FirmwareUpdateReadiness.FwupNotSupported, reader.fwupState)
    assertEquals(
      listOf(
        "Connecting(connection=1)", "InitializingLcr(connection=1, readerType=null)", "InitializingLcr(connection=1, readerType=T2)",
        "InitializingStatus(connection=1, readerType=T2)", "Connected(connection=1, readerType=T2)",
      ),
      cardreaderStates(),
    )

    // Bluetooth off drops the reader; back on, it connects again as a new connection.
    bluetooth(on = false)
    assertEquals(null, readers.last())
    bluetooth(on = true)
    assertEquals(CardreaderType.T2, (readers.last() as Cardreader.Connected.ConnectedSmart).type)
    assertEquals(
      listOf("Connecting(connection=2)", "InitializingLcr(connection=2, readerType=null)", "InitializingLcr(connection=2, readerType=T2)",
        "InitializingStatus(connection=2, readerType=T2)", "Connected(connection=2, readerType=T2)"),
      cardreaderStates(),
    )
  }
}
