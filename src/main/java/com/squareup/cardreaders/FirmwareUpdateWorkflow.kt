/*
 * Runs a reader's firmware update as a state machine and renders how ready the reader is for
 * payments. The starting state comes from the comms version. While reading the version, the
 * workflow listens for system-info outputs and, once subscribed, sends RequestSystemInfo to
 * collect the serial number and firmware version. It then fetches an update from
 * FirmwareUpdateService, sends the image to the reader and follows progress outputs until the
 * reader reports installation, after which it reads the version again to check it. Progress is
 * mirrored into the FirmwareUpdateProgressTracker under this connection's id.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.CardReaderFeatureOutput.CommsVersionResult
import com.squareup.cardreader.CardReaderFeatureOutput.OnCommsVersionAcquired
import com.squareup.cardreader.FirmwareUpdateFeatureMessage
import com.squareup.cardreader.FirmwareUpdateFeatureOutput
import com.squareup.cardreader.FirmwareUpdateRequest
import com.squareup.cardreader.FirmwareUpdateResponse
import com.squareup.cardreader.FirmwareUpdateService
import com.squareup.cardreader.NativeCardReaderConstants
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cardreader.SystemFeatureMessage
import com.squareup.cardreader.SystemFeatureOutput
import com.squareup.receiving.SuccessOrFailure
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.squareup.workflow1.rx2.asWorker
import com.squareup.workflow1.runningWorker
import javax.inject.Inject

/**
 * Renders the reader's [FirmwareUpdateReadiness]. When the comms version says the firmware must be updated before
 * payments, asks the server for the update of the version the reader reports, sends it to the reader, follows its
 * progress, and is done once the reader reports the new version.
 */
class FirmwareUpdateWorkflow(
  private val messenger: SingleCardreaderMessenger,
  private val cardreaderConnectionId: CardreaderConnectionId,
  private val commsVersion: OnCommsVersionAcquired,
  private val progressTracker: FirmwareUpdateProgressTracker,
  private val firmwareUpdateService: FirmwareUpdateService,
  private val logger: StateLogger,
) : StatefulWorkflow<Unit, FirmwareUpdateWorkflow.State, Nothing, FirmwareUpdateReadiness>() {
  /**
   * Transitions are: ReadingVersion to FetchingUpdate on a first read, or to UpToDate or Failed
   * after an install; FetchingUpdate to Updating or Failed; Updating to ReadingVersion or Failed.
   * UpToDate and Failed are final, because render runs no worker for them.
   */
  sealed class State {
    object UpToDate : State()

    /** Asking the reader for its serial number and version; after an update, [expectedVersion] is the one installed. */
    data class ReadingVersion(val serialNumber: String? = null, val expectedVersion: String? = null) : State()
    /**
     * serialNumber is null if the version arrived before the serial number, and it is sent to the
     * server as it is.
     */
    data class FetchingUpdate(val serialNumber: String?, val firmwareVersion: String) : State()
    /**
     * version comes from the server's response and is later compared with what the reader reports
     * after installing.
     */
    data class Updating(val version: String, val percentage: Int) : State()

    /** No update could be had or installed: the reader can't take payments. */
    object Failed : State()
  }

  /**
   * Only FirmwareUpdateRequired starts the update path. Any other result goes straight to
   * UpToDate, and no worker ever runs.
   */
  override fun initialState(props: Unit, snapshot: Snapshot?): State =
    if (commsVersion.resultValue == CommsVersionResult.FirmwareUpdateRequired) State.ReadingVersion() else State.UpToDate

  override fun render(renderProps: Unit, renderState: State, context: RenderContext): FirmwareUpdateReadiness {
    // Logs the state on every render, including repeated renders in the same state.
    logger.onRendered(renderState)
    // The key embeds expectedVersion. The first read runs under system-info-null and the read
    // after installing version X runs under system-info-X, so the second read gets a new
    // subscription and a new RequestSystemInfo instead of reusing the first worker. Sending in
    // doAfterSubscribe means the reply cannot arrive before the subscription exists. Updating
    // keeps one worker while only the percentage changes.
    when (renderState) {
      is State.ReadingVersion -> context.runningWorker(
        messenger.responses.ofType(SystemFeatureOutput::class.java)
          .doAfterSubscribe { messenger.send(SystemFeatureMessage.RequestSystemInfo) }.asWorker(),
        key = "system-info-${renderState.expectedVersion}",
      ) { output -> onSystemInfo(output) }
      is State.FetchingUpdate -> context.runningWorker(
        firmwareUpdateService.update(FirmwareUpdateRequest(renderState.serialNumber, renderState.firmwareVersion))
          .successOrFailure().asWorker(),
      ) { result -> onUpdateFetched(result) }
      is State.Updating -> context.runningWorker(
        messenger.responses.ofType(FirmwareUpdateFeatureOutput::class.java).asWorker(),
      ) { output -> onUpdateProgress(output) }
      // In a final state no worker runs, so nothing more is read from the reader.
      State.UpToDate, State.Failed -> Unit
    }
    // UpToDate maps to FwupNotSupported and is the only state that does not render
    // UpdatingBlocking. Failed stays blocking at 0 for as long as the workflow runs.
    return when (renderState) {
      State.UpToDate -> FirmwareUpdateReadiness.FwupNotSupported
      is State.Updating -> FirmwareUpdateReadiness.NotReady.UpdatingBlocking(renderState.percentage)
      // Installed: the reader is yet to report the version it now runs.
      is State.ReadingVersion -> FirmwareUpdateReadiness.NotReady.UpdatingBlocking(if (renderState.expectedVersion == null) 0 else 100)
      is State.FetchingUpdate, State.Failed -> FirmwareUpdateReadiness.NotReady.UpdatingBlocking(0)
    }
  }

  /**
   * The cast relies on this worker running only in ReadingVersion. A serial number is stored and
   * waiting continues. A version decides the next state: with no expectedVersion, a reported 3.1
   * gives FetchingUpdate(serial, 3.1); a match gives UpToDate; anything else gives Failed. Other
   * system outputs are ignored.
   */
  private fun onSystemInfo(output: SystemFeatureOutput) = action("onSystemInfo") {
    val current = state as State.ReadingVersion
    when (output) {
      is SystemFeatureOutput.HardwareSerialNumberReceived -> state = current.copy(serialNumber = output.serialNumber)
      is SystemFeatureOutput.FirmwareVersionReceived -> state = when (current.expectedVersion) {
        null -> State.FetchingUpdate(current.serialNumber, output.firmwareVersion)
        // This branch is reached only after an install. Here and in the mismatch case, the tracker
        // is then given null, which clears this connection's progress.
        output.firmwareVersion -> State.UpToDate
        else -> State.Failed
      }.also { if (current.expectedVersion != null) progressTracker.onProgress(cardreaderConnectionId, null) }
      else -> Unit
    }
  }

  /**
   * A failed request, or a success whose response lacks firmware_version or image, ends in Failed
   * with no retry.
   */
  private fun onUpdateFetched(result: SuccessOrFailure<FirmwareUpdateResponse>) =
    action("onUpdateFetched") {
      val update = (result as? SuccessOrFailure.HandleSuccess)?.response
      val version = update?.firmware_version
      val image = update?.image
      state = if (version == null || image == null) {
        State.Failed
      } else {
        // The image is sent as raw bytes before the state changes. The tracker starts at 0, so
        // observers see the update begin before any progress output arrives.
        messenger.send(FirmwareUpdateFeatureMessage.PerformUpdate(image.toByteArray()))
        progressTracker.onProgress(cardreaderConnectionId, 0)
        State.Updating(version, 0)
      }
    }

  private fun onUpdateProgress(output: FirmwareUpdateFeatureOutput): WorkflowAction<Unit, State, Nothing> =
    action("onUpdateProgress") {
      // Each OnProgress moves the tracker and the rendered value together: 40 gives
      // Updating(version, 40), which renders UpdatingBlocking(40).
      val current = state as State.Updating
      state = when (output) {
        is FirmwareUpdateFeatureOutput.OnProgress -> {
          progressTracker.onProgress(cardreaderConnectionId, output.percentComplete)
          current.copy(percentage = output.percentComplete)
        }
        // The reader reports the version it now runs.
        FirmwareUpdateFeatureOutput.OnUpdateInstalled -> State.ReadingVersion(expectedVersion = current.version)
        // A failed install clears the tracker with null and ends in Failed, with no retry.
        FirmwareUpdateFeatureOutput.OnUpdateFailed -> State.Failed.also { progressTracker.onProgress(cardreaderConnectionId, null) }
      }
    }

  /**
   * No state is saved, and initialState ignores its snapshot, so a restored workflow starts over
   * from the comms version.
   */
  override fun snapshotState(state: State): Snapshot? = null
}

/**
 * Each create() call builds a new workflow whose logger is tagged with the reader's identifier and
 * connection id, so logs from successive connections to one reader stay apart.
 */
class RealFirmwareUpdateWorkflowFactory @Inject constructor(
  private val firmwareUpdateService: FirmwareUpdateService,
  private val nativeConstants: NativeCardReaderConstants,
  private val loggerFactory: StateLoggerFactory,
) : FirmwareUpdateWorkflowFactory {
  override fun create(
    messenger: SingleCardreaderMessenger,
    cardreaderConnectionId: CardreaderConnectionId,
    commsVersion: OnCommsVersionAcquired,
    progressTracker: FirmwareUpdateProgressTracker,
  ) = FirmwareUpdateWorkflow(
    messenger, cardreaderConnectionId, commsVersion, progressTracker, firmwareUpdateService,
    loggerFactory.create("FirmwareUpdateWorkflow", cardreaderConnectionId.cardreaderIdentifier, cardreaderConnectionId.id),
  )
}
