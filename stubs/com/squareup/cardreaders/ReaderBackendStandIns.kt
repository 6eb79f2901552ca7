// Stand-ins for the maker's reader-library transports and services that the project's graph only builds and
// passes on: the TCP, audio and ECR (embedded NFC reader) backends and their helpers, the remote backend
// factory, and the core-dump workflow factory.
package com.squareup.cardreaders

import com.squareup.analytics.EventStreamAnalytics
import com.squareup.brandaudio.RealSinglePlayBrandAudioPlayer
import com.squareup.cardreader.ReportCoreDumpService
import com.squareup.settings.server.Features
import com.squareup.squarewave.library.RealSquarewaveLibraryFactory
import com.squareup.wavpool.swipe.AudioPlayer
import com.squareup.wavpool.swipe.RealVolumeControl
import java.util.concurrent.Executor
import javax.inject.Inject

/** Stand-in for the TCP (network reader) backend workflow factory. */
class TcpBackendWorkflowFactory @Inject constructor(
  private val loggerFactory: StateLoggerFactory,
  private val features: Features,
)

/** Stand-in for the connector of TCP readers. */
class RealTcpConnectorFactory @Inject constructor(private val backendWorkflowFactory: TcpBackendWorkflowFactory)

/** Stand-in for the audio-jack backend workflow factory. */
class AudioBackendWorkflowFactory @Inject constructor(
  private val squarewaveLibraryFactory: RealSquarewaveLibraryFactory,
  private val loggerFactory: StateLoggerFactory,
  private val lifecycleListener: RealCardreadersLifecycleListener,
  private val audioPlayer: AudioPlayer,
  private val volumeControl: RealVolumeControl,
  private val inputSampleRate: Int,
  private val outputSampleRate: Int,
  private val serialAudioThreadExecutor: Executor,
)

/** Stand-in for the ECR backend's sound player. */
class EcrAudioPlayer @Inject constructor(private val player: RealSinglePlayBrandAudioPlayer)

/** Stand-in for the NFC tag detector of the ECR backend. */
class RealNfcTagDetector @Inject constructor()

/** Stand-in for the ECR backend's initialization state. */
class RealEcrInitializationStateStream @Inject constructor()

/** Stand-in for the analytics of NFC reader mode. */
class NfcReaderModeAnalytics @Inject constructor(private val analytics: EventStreamAnalytics)

/** Stand-in for the factory of remote-reader backends, of which this SDK has none. */
class NoopRemoteBackendFactory @Inject constructor()

/** Stand-in for the core-dump workflow factory (fetches a reader's crash dump and reports it). */
class CoreDumpWorkflowFactory @Inject constructor(
  private val loggerFactory: StateLoggerFactory,
  private val reportCoreDumpService: ReportCoreDumpService,
)

/** Stand-in for the factory of the Bluetooth LE connection state machines. */
class StateMachineFactory(
  private val application: android.app.Application,
  private val bluetoothAdapter: android.bluetooth.BluetoothAdapter?,
  private val tmnTimings: com.squareup.tmn.NoopTmnTimings,
  private val mainThread: com.squareup.thread.executor.MainThread,
  private val bleLock: com.squareup.cardreader.ble.lock.RealBleLock,
  private val mainContext: kotlin.coroutines.CoroutineContext,
  private val unconfinedContext: kotlin.coroutines.CoroutineContext,
)
