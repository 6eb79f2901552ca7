package com.squareup.cardreaders

import com.squareup.btscan.BluetoothStatusReceiver
import com.squareup.btscan.RealBleCardreaderScanner
import com.squareup.btscan.RealBluetoothUtils
import com.squareup.cardreader.CardreaderBackend
import com.squareup.cardreader.FeatureHolderFactory.BackendHolder
import com.squareup.cardreader.RealRemoteCardreaderMessenger
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger
import com.squareup.nfcutils.NfcStateReceiver
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkCardreadersEventLogger
import com.squareup.settings.server.Features
import com.squareup.wavpool.swipe.AndroidHeadsetConnectionListener
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import kotlinx.coroutines.rx2.asObservable
import shadow.com.f2prateek.rx.preferences2.Preference

/** What happens to the transport of one reader: it comes up with its backend, or it goes away. */
sealed class CardreaderConnectionEvent {
  data class Connected(val backend: BackendHolder) : CardreaderConnectionEvent()
  data class Lost(val status: CardreaderConnectionStatus.Disconnected) : CardreaderConnectionEvent()
}

/** Connects one reader over the transport its identifier names, for its [CardreaderWorkflow]. */
class RealCardreaderConnectionFactory @Inject constructor(
  stateMachineFactory: StateMachineFactory,
  headsetConnectionListener: AndroidHeadsetConnectionListener,
  audioBackendWorkflowFactory: AudioBackendWorkflowFactory,
  private val bluetoothStatusReceiver: BluetoothStatusReceiver,
  loggerFactory: StateLoggerFactory,
  ecrBackendWorkflowFactory: EcrBackendWorkflowFactory,
  private val nfcStateReceiver: NfcStateReceiver,
  private val eventLogger: MobilePaymentsSdkCardreadersEventLogger,
  remoteCardreaderMessenger: RealRemoteCardreaderMessenger,
  remoteBackendFactory: NoopRemoteBackendFactory,
  private val usbConnectionListener: RealUsbCardreaderConnectionListener,
  bluetoothUtils: RealBluetoothUtils,
  internalConnectorFactory: InternalConnectorFactory,
  @EcrEnabled private val ecrEnabled: Preference<Boolean>,
  bleScanner: RealBleCardreaderScanner,
  features: Features,
  analyticsLogger: RealCardreaderAnalyticsLogger,
  tcpConnectorFactory: RealTcpConnectorFactory,
) {
  /**
   * The transport events of [identifier], from subscription on. A Bluetooth reader is up while Bluetooth is on,
   * the USB reader while it is attached, the phone's own (embedded, ECR) reader while NFC is on and the app allows
   * it. The audio, TCP, remote and internal readers have no transport in this SDK (their backends are stand-ins,
   * the remote and internal factories are no-ops), so they never come up.
   */
  fun connect(identifier: CardreaderIdentifier, autoConnect: Boolean): Observable<CardreaderConnectionEvent> =
    when (identifier) {
      is BleCardreaderIdentifier -> bluetoothStatusReceiver.bluetoothEnabled.asObservable()
        .doOnSubscribe { eventLogger.logBleConnecting(identifier, autoConnect) }
        .map { enabled ->
          if (enabled) {
            eventLogger.logBleConnectionSuccess(identifier)
            CardreaderConnectionEvent.Connected(BackendHolder.Ble(CardreaderBackend()))
          } else {
            CardreaderConnectionEvent.Lost(disconnected(Reason.BluetoothDisabled))
          }
        }
      CardreaderIdentifier.UsbCardreaderIdentifier -> usbConnectionListener.usbReaderAttached.map { attached ->
        if (attached) {
          CardreaderConnectionEvent.Connected(BackendHolder.Usb(CardreaderBackend()))
        } else {
          CardreaderConnectionEvent.Lost(CardreaderConnectionStatus.Disconnected(CardreaderDisconnectReason(null)))
        }
      }
      CardreaderIdentifier.EmbeddedCardreaderIdentifier -> Observable.combineLatest(
        nfcStateReceiver.nfcEnabled.asObservable(), ecrEnabled.asObservable(),
        BiFunction<Boolean, Boolean, Boolean> { nfcOn, enabled -> nfcOn && enabled },
      ).distinctUntilChanged().map { up ->
        if (up) {
          CardreaderConnectionEvent.Connected(BackendHolder.Ecr(CardreaderBackend()))
        } else {
          CardreaderConnectionEvent.Lost(CardreaderConnectionStatus.Disconnected(CardreaderDisconnectReason(null)))
        }
      }
      CardreaderIdentifier.AudioCardreaderIdentifier,
      is CardreaderIdentifier.TcpCardreaderIdentifier,
      CardreaderIdentifier.RemoteCardreaderIdentifier,
      CardreaderIdentifier.InternalCardreaderIdentifier -> Observable.never()
    }

  private fun disconnected(cause: Reason) =
    CardreaderConnectionStatus.Disconnected(CardreaderDisconnectReason(DisconnectError(cause)))
}
