/*
 * Drives the SDK settings UI as a stateful workflow whose State is replaced through copy() by
 * event handlers and worker actions. Each render logs the state and keeps a reader-list worker
 * running. It runs a pairing worker only while pairingState equals PAIRING_DEFAULT. The page is a
 * selected reader's details, else About, else the device list, with a pairing sheet stacked on top
 * whenever pairingState is non-null.
 */
package com.squareup.sdk.mobilepayments.settings

import com.squareup.cardreaders.Cardreaders
import com.squareup.container.inversion.MarketStackScreen
import com.squareup.container.marketoverlay.SheetModal
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkLoggedInStatusProvider
import com.squareup.sdk.mobilepayments.cardreader.ReaderInfo
import com.squareup.sdk.mobilepayments.cardreader.ReaderManager
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.marketui.composable.settings.PAIRING_DEFAULT
import com.squareup.sdk.mobilepayments.marketui.composable.settings.PAIRING_FAILED
import com.squareup.sdk.mobilepayments.marketui.composable.settings.PAIRING_SUCCESS
import com.squareup.sdk.mobilepayments.settings.SettingsWorkflowActionEvent.SettingsWorkflowRenderEvent
import com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.asWorker
import com.squareup.workflow1.runningWorker
import com.squareup.workflow1.rx2.asWorker
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

internal class RealSettingsWorkflow @Inject constructor(
  private val productVersionName: String,
  private val authHolder: MobilePaymentsSdkLoggedInStatusProvider,
  private val readerManager: ReaderManager,
  @BasedOnEnvironment private val cardreaderManager: Cardreaders,
  private val environment: Environment,
  private val analytics: MobilePaymentsSdkAnalytics,
) : SettingsWorkflow,
  StatefulWorkflow<Unit, RealSettingsWorkflow.State, SettingsOutput, MarketStackScreen<MobileSettingsSdkScreen, *>>() {

  /** [pairingState] is null while no pairing sheet is up; [pairingFailure] explains a failed pairing. */
  data class State(
    val showAbout: Boolean = false,
    val selectedReaderId: String? = null,
    val pairingState: Int? = null,
    val pairingFailure: String = "",
    val readers: List<ReaderInfo> = emptyList(),
  )

  /**
   * Seeds the list from readerManager and ignores the snapshot, since snapshotState saves nothing.
   * A restart therefore begins with no selection, no About page and no sheet.
   */
  override fun initialState(props: Unit, snapshot: Snapshot?) = State(readers = readerManager.readers)

  override fun snapshotState(state: State): Snapshot? = null

  override fun render(
    renderProps: Unit,
    renderState: State,
    context: RenderContext,
  ): MarketStackScreen<MobileSettingsSdkScreen, *> {
    analytics.logEvent(SettingsWorkflowRenderEvent(renderState.toString()))
    // Each card reader state emission re-reads readerManager.readers rather than using the emitted
    // value; the fixed key keeps one worker across renders.
    context.runningWorker(readersWorker, "readers") {
      action("readersChanged") { state = state.copy(readers = readerManager.readers) }
    }
    // Rendering the worker only in PAIRING_DEFAULT makes it one-shot. Once the result moves the
    // state to PAIRING_SUCCESS or PAIRING_FAILED, or the sheet is closed, the worker is no longer
    // run. The runtime then cancels it, and awaitClose stops the pairing handle.
    if (renderState.pairingState == PAIRING_DEFAULT) {
      context.runningWorker(pairingWorker, "pairing") { result ->
        action("pairingEnded") {
          // Any Result.Failure becomes PAIRING_FAILED, with its debug message passed to the sheet;
          // every other result counts as PAIRING_SUCCESS.
          state = if (result is Result.Failure) {
            state.copy(pairingState = PAIRING_FAILED, pairingFailure = result.debugMessage)
          } else {
            state.copy(pairingState = PAIRING_SUCCESS)
          }
        }
      }
    }
    val close = context.eventHandler("close") { setOutput(SettingsOutput.SettingsClosed) }
    // The reader is looked up by id in the current list. If it drops out of the list, for example
    // after forget, selected is null and the page falls back to About or Devices.
    val selected = renderState.readers.firstOrNull { it.id == renderState.selectedReaderId }
    val body = when {
      selected != null -> MobileSettingsSdkScreen.DeviceDetailsScreen(
        reader = selected,
        onBlink = { readerManager.blink(selected) },
        onForget = context.eventHandler("forget") {
          // Clearing the selection after forgetting returns to the device list even while the
          // reader is still listed.
          readerManager.forget(selected)
          state = state.copy(selectedReaderId = null)
        },
        onBack = context.eventHandler("back") { state = state.copy(selectedReaderId = null) },
      )
      renderState.showAbout -> MobileSettingsSdkScreen.SettingsScreen.AboutScreen(
        sdkVersion = productVersionName,
        environment = environment,
        locationId = authHolder.locationId,
        onDevicesSelected = context.eventHandler("devices") { state = state.copy(showAbout = false) },
        onClose = close,
      )
      else -> MobileSettingsSdkScreen.SettingsScreen.DevicesScreen(
        readers = renderState.readers,
        onPairReader = context.eventHandler("pair") { state = state.copy(pairingState = PAIRING_DEFAULT, pairingFailure = "") },
        onReaderSelected = { reader -> context.actionSink.send(action("select") { state = state.copy(selectedReaderId = reader.id) }) },
        onAboutSelected = context.eventHandler("about") { state = state.copy(showAbout = true) },
        onClose = close,
      )
    }
    // Used by the sheet's close and its cancel. A null pairingState drops the sheet and, through
    // the render check above, stops pairing.
    val closeSheet = context.eventHandler("closeSheet") { state = state.copy(pairingState = null) }
    val sheet = renderState.pairingState?.let {
      SheetModal(MobileSettingsSdkSheet.PairingReaderSheet(it, renderState.pairingFailure, closeSheet), onCancel = closeSheet)
    }
    return MarketStackScreen(body, listOfNotNull(sheet), "Settings")
  }

  /**
   * Built once per workflow instance, so every render hands runningWorker the same worker and it
   * is not restarted.
   */
  private val readersWorker = cardreaderManager.cardreadersState.asWorker()

  /** One pairing attempt; closing the sheet while it runs stops it. */
  private val pairingWorker = callbackFlow {
    val handle = readerManager.pairReader { trySend(it) }
    // Holds the flow open until the worker is cancelled, then stops the pairing attempt.
    awaitClose { handle.stop() }
  }.asWorker()
}
