/*
 * Keeps one workflow job per reader in runners and folds each rendering into one CardreadersState
 * relay, labelled as an add, an update or a removal. Readers start from the saved Bluetooth list,
 * the USB attach stream and the embedded-reader availability flow. They stop when those streams
 * turn false or a Bluetooth reader is forgotten. connect() saves and starts a reader, then answers
 * from the initialization and state relays. start() and stop() run only in coroutines of scope, on
 * the main context.
 */
package com.squareup.cardreaders

import com.squareup.thread.Main
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.btscan.BtOperationResult
import com.squareup.btscan.RealBluetoothUtils
import com.squareup.cardreader.loader.LibraryLoader
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.cardreaders.CardreaderIdentifier.EmbeddedCardreaderIdentifier
import com.squareup.cardreaders.CardreaderIdentifier.UsbCardreaderIdentifier
import com.squareup.cardreaders.Cardreaders.CardreadersState
import com.squareup.cardreaders.Cardreaders.CardreadersState.StateUpdateReason
import com.squareup.cdx.cardreaders.SupportedReaders
import com.squareup.ms.MsFactory
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * The app's readers: runs one [CardreaderWorkflow] per known reader (the paired Bluetooth readers, the
 * USB reader while attached, and the phone's own reader while the seller may use it) and publishes their
 * states.
 */
class RealCardreaders @Inject constructor(
  private val runnerFactory: RealCardreaderWorkflowRunnerFactory,
  @Main mainContext: CoroutineContext,
  private val cardreaderStore: RealCardreaderStore,
  supportedReaders: SupportedReaders,
  private val libraryLoader: LibraryLoader,
  private val msFactory: MsFactory,
  private val bluetoothUtils: RealBluetoothUtils,
  private val bleSearcher: BleCardreaderSearcher,
  private val secureSessionRetryRequests: SecureSessionRetryRequests,
  private val lifecycleListener: RealCardreadersLifecycleListener,
  private val ecrAvailable: RealEcrAvailable,
  usbConnectionListener: RealUsbCardreaderConnectionListener,
) : Cardreaders {
  /**
   * Parent of every runner and stream collector launched here, so cancelling it would end all of
   * them.
   */
  private val scope = CoroutineScope(mainContext + Job())
  /**
   * A key here makes start() a no-op, and stop() removes the key so a later start() runs the
   * reader anew.
   */
  private val runners = mutableMapOf<CardreaderIdentifier, Job>()
  /**
   * Starts empty with NoChange, so subscribers get a value at once and update() always has one to
   * read.
   */
  private val state = BehaviorRelay.createDefault(CardreadersState(emptyList(), StateUpdateReason.NoChange))

  /** How the latest initialization of each running reader ended. */
  private val initialized = BehaviorRelay.createDefault(emptyMap<CardreaderIdentifier, LcrInitOutput>())

  override val cardreadersState: Observable<CardreadersState> = state.hide()

  init {
    scope.launch {
      // savedBleCardreaders() is read only once, so readers paired later come in through
      // connect().
      if (supportedReaders.ble) cardreaderStore.savedBleCardreaders().forEach(::start)
      // Repeated true or false values are harmless. start() skips a running identifier, and stop()
      // on an absent one ends in update(identifier, null) with no previous reader, which emits
      // nothing.
      if (supportedReaders.usb) {
        usbConnectionListener.usbReaderAttached.asFlow()
          .onEach { attached -> if (attached) start(UsbCardreaderIdentifier) else stop(UsbCardreaderIdentifier) }
          .launchIn(this)
      }
      // Not gated by supportedReaders: the embedded reader follows ecrAvailable alone.
      ecrAvailable.available
        .onEach { available -> if (available) start(EmbeddedCardreaderIdentifier) else stop(EmbeddedCardreaderIdentifier) }
        .launchIn(this)
    }
  }

  /**
   * When Bluetooth is off this returns Failed without searching. The Int timeout is widened to the
   * Long the searcher takes.
   */
  override fun discoverBleCardreaders(timeoutMillis: Int): BtOperationResult<Observable<List<BleCardreaderIdentifier>>> =
    if (!bluetoothUtils.isEnabled()) {
      BtOperationResult.Failed("Bluetooth is off.")
    } else {
      BtOperationResult.Success(bleSearcher.search(timeoutMillis.toLong()))
    }

  override fun cancelBleDiscovery() = bleSearcher.cancel()

  override fun connect(identifier: BleCardreaderIdentifier): BtOperationResult<Observable<PairingState>> {
    if (!bluetoothUtils.isEnabled()) return BtOperationResult.Failed("Bluetooth is off.")
    // Saved before the start, so the reader is in the saved list read at the next construction
    // whether or not this setup succeeds.
    cardreaderStore.saveBleCardreader(identifier)
    // Deferred to scope, so the pairing stream below is returned without waiting for the runner.
    scope.launch { start(identifier) }
    // A reader set up is connected once its state says so; one that could not be set up ends pairing with why.
    val paired = initialized.filter { identifier in it }.take(1).flatMap { results ->
      when (val result = results.getValue(identifier)) {
        // Only Ready waits further, until the state relay first shows this reader as Connected.
        LcrInitOutput.Ready -> state.filter { it.findReader(identifier) is Cardreader.Connected }.take(1)
          .map<PairingState> { PairingState.Connected }
        is LcrInitOutput.Tampered ->
          Observable.just(PairingState.Error("The ${result.readerType} reader was tampered with and can't take payments."))
        LcrInitOutput.Magstripe -> Observable.just(PairingState.Error("The reader only reads magnetic stripes."))
        is LcrInitOutput.Failed -> Observable.just(PairingState.Error("The reader could not be set up: ${result.reason}."))
      }
    }
    // initialized replays its latest map, so connecting to a reader that is already running
    // reports its stored result at once instead of waiting.
    return BtOperationResult.Success(paired.startWith(PairingState.Connecting(identifier)))
  }

  override fun forget(identifier: BleCardreaderIdentifier) {
    cardreaderStore.forgetBleCardreader(identifier)
    // The store forgets the reader at once, while stopping its runner waits for scope.
    scope.launch { stop(identifier) }
  }

  override fun requestSecureSession() = secureSessionRetryRequests.request()

  private fun start(identifier: CardreaderIdentifier) {
    if (identifier in runners) return
    // Adds or replaces this reader's result. For example, {A: Ready} plus (B to Failed) gives {A:
    // Ready, B: Failed}, and a newer result for A overwrites the older one.
    runners[identifier] = runnerFactory.run(
      identifier, scope, { result -> initialized.accept(initialized.value!! + (identifier to result)) },
    ) { reader -> update(identifier, reader) }
  }

  private fun stop(identifier: CardreaderIdentifier) {
    // Cancelling ends the runner coroutine and, with it, the collection of its renderings.
    runners.remove(identifier)?.cancel()
    // Dropping the result makes a later connect() wait for a fresh initialization instead of
    // reusing this one.
    initialized.accept(initialized.value!! - identifier)
    update(identifier, null)
  }

  /** Replaces the state of [identifier] with [reader] (null: the reader is gone) and says what changed. */
  private fun update(identifier: CardreaderIdentifier, reader: Cardreader?) {
    val current = state.value!!
    val previous = current.findReader(identifier)
    if (previous == reader) return
    // Appending the new reader moves it to the end, so list order follows the latest change rather
    // than start order.
    val others = current.allCardreaders.filter { it.identifier != identifier }
    state.accept(
      when {
        // previous!! holds here, because a null previous with a null reader already returned
        // above.
        reader == null -> CardreadersState(others, StateUpdateReason.CardreaderRemoved(previous!!))
        previous == null -> CardreadersState(others + reader, StateUpdateReason.CardreaderAdded(reader))
        else -> CardreadersState(others + reader, StateUpdateReason.CardreaderUpdated(previous, reader))
      }
    )
  }
}
