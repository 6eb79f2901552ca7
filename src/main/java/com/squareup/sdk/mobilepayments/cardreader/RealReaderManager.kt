/*
 * Bridges the card reader layer to the public ReaderManager API. It mirrors every cardreadersState
 * emission into two lists: raw Cardreader objects for address lookups and ReaderInfo objects for
 * callers. It also turns added, removed and updated reasons into ReaderChangedEvent callbacks.
 * Pairing runs as one Rx chain: a health check, then BLE discovery, then a connect to the first
 * reader found, then PairingState mapping until a terminal state stops the chain. State shared
 * across calls is the two lists, one change callback wrapper, one pairing callback wrapper and the
 * isPairingInProgress flag.
 */
package com.squareup.sdk.mobilepayments.cardreader

import android.app.Application
import android.content.res.Resources
import android.os.Build.VERSION_CODES.S
import com.squareup.btscan.BtOperationResult
import com.squareup.btscan.BtPermissionHolder
import com.squareup.cardreaders.Cardreader
import com.squareup.cardreaders.Cardreader.Connected.ConnectedSmart
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.Cardreaders.CardreadersState.StateUpdateReason.CardreaderAdded
import com.squareup.cardreaders.Cardreaders.CardreadersState.StateUpdateReason.CardreaderRemoved
import com.squareup.cardreaders.Cardreaders.CardreadersState.StateUpdateReason.CardreaderUpdated
import com.squareup.cardreaders.Cardreaders.CardreadersState.StateUpdateReason.NoChange
import com.squareup.cardreaders.FirmwareUpdateReadiness.NotReady.UpdatingBlocking
import com.squareup.cardreaders.FirmwareUpdateReadiness.UpdatingNonBlocking
import com.squareup.cardreaders.PairingState
import com.squareup.cardreaders.PairingState.Connected
import com.squareup.cardreaders.PairingState.Connecting
import com.squareup.cardreaders.PairingState.Error
import com.squareup.crash.Breadcrumb
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.authorization.AuthorizationManager
import com.squareup.sdk.mobilepayments.cardreader.MobilePaymentsSdkReaderManagerActionEvent.ChangeCallbacks
import com.squareup.sdk.mobilepayments.cardreader.MobilePaymentsSdkReaderManagerActionEvent.ForgetMobilePaymentsEvent
import com.squareup.sdk.mobilepayments.cardreader.MobilePaymentsSdkReaderManagerActionEvent.GetMobilePaymentsEvent
import com.squareup.sdk.mobilepayments.cardreader.MobilePaymentsSdkReaderManagerActionEvent.GetReadersEvent
import com.squareup.sdk.mobilepayments.cardreader.MobilePaymentsSdkReaderManagerActionEvent.MobilePaymentsBlinked
import com.squareup.sdk.mobilepayments.cardreader.MobilePaymentsSdkReaderManagerActionEvent.PairingFailedEvent
import com.squareup.sdk.mobilepayments.cardreader.MobilePaymentsSdkReaderManagerActionEvent.PairingSuccessEvent
import com.squareup.sdk.mobilepayments.cardreader.MobilePaymentsSdkReaderManagerActionEvent.StartPairingEvent
import com.squareup.sdk.mobilepayments.cardreader.MobilePaymentsSdkReaderManagerActionEvent.StopPairingEvent
import com.squareup.sdk.mobilepayments.cardreader.PairingFailureResult.BluetoothAlreadyScanning
import com.squareup.sdk.mobilepayments.cardreader.PairingFailureResult.BluetoothPermissionDenied
import com.squareup.sdk.mobilepayments.cardreader.PairingFailureResult.NotAuthorized
import com.squareup.sdk.mobilepayments.cardreader.PairingFailureResult.UsageError.NoPermissionLocation
import com.squareup.sdk.mobilepayments.cardreader.ReaderInfo.BatteryStatus
import com.squareup.sdk.mobilepayments.core.Callback
import com.squareup.sdk.mobilepayments.core.CallbackReference
import com.squareup.sdk.mobilepayments.core.CallbackWrapper
import com.squareup.sdk.mobilepayments.core.CallbackWrapper.Companion.wrap
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.core.Result.Failure
import com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster
import com.squareup.sdk.mobilepayments.shared.android.Permission.BLUETOOTH_CONNECT
import com.squareup.sdk.mobilepayments.shared.android.Permission.BLUETOOTH_SCAN
import com.squareup.sdk.mobilepayments.shared.android.Permission.LOCATION
import com.squareup.sdk.mobilepayments.shared.android.PermissionChecker
import com.squareup.sdk.mobilepayments.shared.android.UiThreadHandler
import com.squareup.thread.Main
import com.squareup.util.AndroidVersionProvider
import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.Collections.unmodifiableList
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * One instance per app scope, so the reader lists, callbacks and pairing flag are shared by every
 * caller of ReaderManager.
 */
@SingleIn(AppScope::class)
@ContributesBinding(AppScope::class)
internal class RealReaderManager @Inject constructor(
  private val authorizationManager: AuthorizationManager,
  @UiThreadHandler private val uiHandler: MessagePoster,
  private val permissionChecker: PermissionChecker,
  private val versionProvider: AndroidVersionProvider,
  private val analytics: MobilePaymentsSdkAnalytics,
  private val res: Resources,
  @BasedOnEnvironment private val cardreaderManager: Cardreaders,
  private val pairingHelper: PairingHelper,
  @Main private val mainScheduler: Scheduler,
  private val btPermissionHolder: BtPermissionHolder,
  private val application: Application,
) : ReaderManager {

  /**
   * Used only by blink and forget to find BLE identifiers; apiReaders serves readers and
   * getReader. Both are replaced together on each emission, so they always come from the same
   * snapshot.
   */
  private var internalReaders: List<Cardreader> = emptyList()
  private var apiReaders: List<ReaderInfo> = emptyList()
  /**
   * Each setReaderChangedCallback call replaces this wrapper; change events go only to the latest
   * one.
   */
  private var changedCallbackWrapper: CallbackWrapper<ReaderChangedEvent>? = null
  private var pairingCallbackWrapper: CallbackWrapper<Result<Boolean, PairingErrorCode>>? = null
  /**
   * Set before discovery starts and cleared in doFinally or stopPairing; while true,
   * performHealthCheck rejects a new pairReader with BluetoothAlreadyScanning.
   */
  var isPairingInProgress = false

  init {
    // The lists are reassigned before the change handlers run, so a callback that reads readers
    // already sees the new state. This subscription is held for the life of the instance.
    cardreaderManager.cardreadersState.subscribe { cardreadersState ->
      apiReaders = cardreadersState.allCardreaders.map { cardreader -> cardreader.toApiReader() }
      internalReaders = cardreadersState.allCardreaders.toList()

      when (val updateReason = cardreadersState.updateReason) {
        is CardreaderAdded -> onCardReaderAdded(updateReason.addedCardreader)
        is CardreaderRemoved -> onCardReaderRemoved(updateReason.removedCardreader)
        is CardreaderUpdated ->
          onCardReaderUpdated(updateReason.previousState, updateReason.newState)
        NoChange -> Unit
      }
    }

    // Pushed once at construction and again before every pairing attempt in performHealthCheck.
    btPermissionHolder.updateBluetoothPermission(bluetoothPermissionIsGranted())
  }

  override fun blink(reader: ReaderInfo) {
    analytics.logEvent(MobilePaymentsBlinked(reader.toString()))
    // Only a ConnectedSmart reader whose BLE address equals reader.id is identified; otherwise
    // nothing happens, but the event is still logged.
    internalReaders.filterIsInstance<ConnectedSmart>()
      .firstOrNull { cardreader ->
        val identifier = cardreader.identifier
        identifier is BleCardreaderIdentifier && identifier.address == reader.id
      }
      ?.identify()
  }

  override fun forget(reader: ReaderInfo) {
    val readerIdentifier = internalReaders.map { it.identifier }
      .filterIsInstance<BleCardreaderIdentifier>()
      .firstOrNull { it.address == reader.id }

    // The second argument records whether the address matched a known BLE reader; an unmatched
    // reader is logged and not forgotten.
    analytics.logEvent(ForgetMobilePaymentsEvent(reader.name, readerIdentifier != null))

    readerIdentifier?.let {
      cardreaderManager.forget(it)
    }
  }

  override val readers: List<ReaderInfo>
    get() {
      // A read-only view of the current list. Later emissions assign a new list rather than mutate
      // this one, so the view stays the snapshot taken at call time.
      val result = unmodifiableList<ReaderInfo>(apiReaders)
      analytics.logEvent(GetReadersEvent(result.size, result.map { it.name }))
      return result
    }

  override fun getReader(id: String): ReaderInfo? {
    val result = apiReaders.find { it.id == id }
    analytics.logEvent(GetMobilePaymentsEvent(id, result?.name))
    return result
  }

  override fun setReaderChangedCallback(callback: Callback<ReaderChangedEvent>): CallbackReference {
    changedCallbackWrapper = callback.wrap("reader change", analytics, uiHandler)
    // The wrapper itself is the CallbackReference handed back; it was assigned on the line above,
    // so it is not null here.
    return changedCallbackWrapper!!
  }

  override fun pairReader(callback: Callback<Result<Boolean, PairingErrorCode>>): PairingHandle {
    analytics.logEvent(StartPairingEvent)
    // Assigned before the health check, so a rejected call still replaces the previous pairing
    // callback and receives its failure through the new one.
    pairingCallbackWrapper = callback.wrap("pairing", analytics, uiHandler)
    val failedHealthCheck = performHealthCheck()

    if (failedHealthCheck != null) {
      doPairingCallbacks(failedHealthCheck.toApiFailure(res))

      // This handle's stop always reports ALREADY_COMPLETE, because nothing was started.
      return FailedHandle()
    }

    // Milliseconds passed to discoverBleCardreaders, so discovery gives up after 60 seconds.
    val pairingTimeoutMillis = 60000
    val handle = RealReaderHandle()
    isPairingInProgress = true

    // Discovery is called on mainScheduler through subscribeOn. A Failed result becomes a single
    // OperationFailed. A Success result waits for the first non-empty batch of identifiers; if the
    // stream ends without one, first(emptyList()) yields an empty list, which
    // handleSuccessfulDiscoveryResult turns into Timeout.
    handle.subscription = Observable
      .fromCallable { cardreaderManager.discoverBleCardreaders(pairingTimeoutMillis) }
      .flatMap { result ->
        when (result) {
          is BtOperationResult.Failed ->
            just<BleDiscoveryState>(BleDiscoveryState.Failed.OperationFailed(result))
          is BtOperationResult.Success ->
            result.results.filter { it.isNotEmpty() }
              .first(emptyList())
              .flatMapObservable { readers -> handleSuccessfulDiscoveryResult(readers, handle) }
        }
      }
      .doFinally {
        // doFinally runs on completion, error or disposal, so both the flag and BLE discovery are
        // cleaned up however pairing ends.
        isPairingInProgress = false
        mainScheduler.scheduleDirect { cardreaderManager.cancelBleDiscovery() }
      }
      .subscribeOn(mainScheduler)
      .subscribe { state ->
        handleBleDiscovery(state, handle)
      }

    return handle
  }

  /**
   * Only the first discovered identifier is connected. It is stored on the handle so that stop()
   * can forget it. Each PairingState emitted by the connect becomes a Success for
   * handleBleDiscovery.
   */
  internal fun handleSuccessfulDiscoveryResult(
    readers: List<BleCardreaderIdentifier>,
    handle: RealReaderHandle
  ): Observable<BleDiscoveryState> {
    if (readers.isEmpty()) {
      return just(BleDiscoveryState.Failed.Timeout)
    }

    val cardreaderIdentifier = readers.first()
    handle.cardreaderIdentifier = cardreaderIdentifier
    return when (val operationResult = cardreaderManager.connect(cardreaderIdentifier)) {
      is BtOperationResult.Failed ->
        just(BleDiscoveryState.Failed.OperationFailed(operationResult))
      is BtOperationResult.Success ->
        operationResult.results.map { BleDiscoveryState.Success(it) }
    }
  }

  /**
   * Each terminal state disposes the chain before reporting, so exactly one result is sent per
   * terminal state reached.
   */
  private fun handleBleDiscovery(
    state: BleDiscoveryState,
    handle: RealReaderHandle
  ) {
    // Stop pairing.
    val stopPairing = {
      handle.subscription?.dispose()
      isPairingInProgress = false
    }

    // Send a success result.
    val sendSuccessResult = {
      doPairingCallbacks(Result.Success(true))
    }

    // Send a failure result.
    val sendFailureResult = { failureResult: PairingFailureResult ->
      doPairingCallbacks(failureResult.toApiFailure(res))
    }

    when (state) {
      BleDiscoveryState.Failed.Timeout -> {
        stopPairing.invoke()
        sendFailureResult.invoke(PairingFailureResult.Timeout)
      }
      is BleDiscoveryState.Failed.OperationFailed -> {
        stopPairing.invoke()
        sendFailureResult.invoke(state.btOperationResult.toPairingFailure())
      }
      is BleDiscoveryState.Success -> {
        when (val pairingState = state.pairingState) {
          is Connecting -> Unit // ignore
          Connected -> {
            stopPairing.invoke()
            sendSuccessResult.invoke()
          }
          is Error -> {
            stopPairing.invoke()
            sendFailureResult.invoke(pairingState.toPairingFailure())
          }
        }
      }
    }
  }

  private fun onCardReaderAdded(cardReader: Cardreader) {
    doReaderChangedCallbacks(
        ReaderChangedEvent.Change.ADDED,
        null,
        cardReader.toApiReader()
    )
  }

  private fun onCardReaderRemoved(cardReader: Cardreader) {
    doReaderChangedCallbacks(
        ReaderChangedEvent.Change.REMOVED,
        null,
        cardReader.toApiReader()
    )
  }

  /**
   * One update can fire several callbacks, in this order: firmware progress, state change,
   * charging change, then battery percent change.
   */
  private fun onCardReaderUpdated(previousState: Cardreader, newState: Cardreader) {
    val previousReader = previousState.toApiReader()
    val newReader = newState.toApiReader()

    // pairingHelper hears about updates only while authorized.
    if (authorizationManager.authorizationState.isAuthorized) {
      pairingHelper.onStateChanged(newReader)
    }

    // Firmware progress is compared only when both snapshots are ConnectedSmart; for example, 40
    // then 41 fires FIRMWARE_PROGRESS.
    if (previousState is ConnectedSmart && newState is ConnectedSmart) {
      val previous = previousState.percentComplete()
      val new = newState.percentComplete()

      if (previous != new) {
        doReaderChangedCallbacks(
            ReaderChangedEvent.Change.FIRMWARE_PROGRESS, previousReader, newReader)
      }
    }
    if (previousReader.state != newReader.state) {
      doReaderChangedCallbacks(ReaderChangedEvent.Change.CHANGED_STATE, previousReader, newReader)
    }

    // A missing battery status counts as -1 percent and not charging. For example, going from no
    // status to 80% charging fires both BATTERY_CHARGING and BATTERY_THRESHOLD.
    val oldBatteryStatus = previousReader.batteryStatus
        ?: BatteryStatus(-1, false)
    val newBatteryStatus = newReader.batteryStatus
        ?: BatteryStatus(-1, false)

    fun BatteryStatus.isCharging() = this.isCharging

    if (oldBatteryStatus.isCharging() != newBatteryStatus.isCharging()) {
      doReaderChangedCallbacks(
          ReaderChangedEvent.Change.BATTERY_CHARGING,
          previousReader,
          newReader
      )
    }
    fun BatteryStatus.percent() = this.percent

    if (oldBatteryStatus.percent() != newBatteryStatus.percent()) {
      doReaderChangedCallbacks(
          ReaderChangedEvent.Change.BATTERY_THRESHOLD,
          previousReader,
          newReader
      )
    }
  }

  /**
   * Returns -1 when the reader is not ConnectedSmart or is not in an updating firmware state, so
   * two idle snapshots compare equal.
   */
  private fun Cardreader.percentComplete(): Int {
    if (this !is ConnectedSmart) {
      return -1
    }

    return when (val state = this.fwupState) {
      is UpdatingNonBlocking -> state.percentage
      is UpdatingBlocking -> state.percentage
      else -> -1
    }
  }

  /**
   * Logs analytics and drops a crash breadcrumb first, then delivers the event only if a change
   * callback is set. The analytics record a count of 0 when none is set.
   */
  private fun doReaderChangedCallbacks(
    change: ReaderChangedEvent.Change,
    previousReader: ReaderInfo?,
    newReader: ReaderInfo
  ) {
    val state = previousReader?.state
    val newState = newReader.state
    val serialNumber = newReader.serialNumber
    analytics.logEvent(
        ChangeCallbacks(
            changedCallbackWrapper?.size() ?: 0, change.name, previousReader.toString(),
            newReader.toString(), state.toString(), newState.toString(), serialNumber.toString()
        )
    )
    Breadcrumb.drop(
        "Reader " + newReader.name + " (" + newReader.state + ") " + change, newReader.toMap()
    )
    changedCallbackWrapper?.onResult(
        ReaderChangedEvent(change, newReader, newState, serialNumber)
    )
  }

  /**
   * Failures are logged by error code name; the result then goes to the pairing callback
   * registered by the latest pairReader.
   */
  private fun doPairingCallbacks(result: Result<Boolean, PairingErrorCode>) {
    analytics.logEvent(
        if (result is Failure) PairingFailedEvent(result.errorCode.name)
        else PairingSuccessEvent
    )
    pairingCallbackWrapper?.onResult(result)
  }

  /**
   * Checks run in order and the first failure wins; for example, an unauthorized app without
   * location permission gets NotAuthorized. The Bluetooth permission is pushed to
   * btPermissionHolder even when a check fails.
   */
  private fun performHealthCheck(): PairingFailureResult? {
    val bluetoothPermissionGranted = bluetoothPermissionIsGranted()
    btPermissionHolder.updateBluetoothPermission(bluetoothPermissionGranted)

    return when {
      !authorizationManager.authorizationState.isAuthorized -> NotAuthorized
      !permissionChecker.isGranted(LOCATION) -> NoPermissionLocation
      !bluetoothPermissionGranted -> BluetoothPermissionDenied
      isPairingInProgress -> BluetoothAlreadyScanning
      else -> null
    }
  }

  private fun bluetoothPermissionIsGranted(): Boolean {
    // The runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions are checked only when the
    // device runs API S or later and the app targets S or later; otherwise permission counts as
    // granted.
    return if (versionProvider.getSdkVersion() >= S &&
      application.applicationInfo.targetSdkVersion >= S
    ) {
      permissionChecker.isGranted(BLUETOOTH_SCAN) &&
        permissionChecker.isGranted(BLUETOOTH_CONNECT)
    } else {
      true
    }
  }

  private class FailedHandle : PairingHandle {
    override fun stop() = PairingHandle.StopResult.ALREADY_COMPLETE
  }

  /**
   * An inner class, so stop() can use analytics and cardreaderManager from the manager.
   */
  internal inner class RealReaderHandle : PairingHandle {
    /**
     * Can be assigned only once; a second non-null assignment throws IllegalArgumentException.
     */
    var subscription: Disposable? = null
      set(value) {
        if (field != null) {
          throw IllegalArgumentException("Subscription can only be set once")
        } else {
          field = value
        }
      }

    var cardreaderIdentifier: BleCardreaderIdentifier? = null

    override fun stop(): PairingHandle.StopResult {
      // A handle whose subscription is still null counts as already stopped.
      val isStopped = subscription?.isDisposed ?: true
      analytics.logEvent(StopPairingEvent(!isStopped))

      return if (isStopped) {
        PairingHandle.StopResult.ALREADY_COMPLETE
      } else {
        // Disposing triggers the chain's doFinally, which clears isPairingInProgress and cancels
        // discovery. No pairing callback is sent. If a reader was already chosen for connection,
        // it is also forgotten.
        subscription?.dispose()
        cardreaderIdentifier?.let { cardreaderManager.forget(it) }

        PairingHandle.StopResult.STOPPED
      }
    }
  }

  /**
   * Connects the Rx pairing chain to handleBleDiscovery: Timeout and OperationFailed end pairing
   * with a failure, and Success carries each PairingState from the connect.
   */
  internal sealed class BleDiscoveryState {
    sealed class Failed : BleDiscoveryState() {
      data object Timeout : Failed()
      data class OperationFailed(val btOperationResult: BtOperationResult.Failed) : Failed()
    }

    data class Success(val pairingState: PairingState) : BleDiscoveryState()
  }
}
