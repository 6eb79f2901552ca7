package com.squareup.cardreaders

import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cardreaders.StatusInitState.Finished
import com.squareup.cardreaders.StatusInitState.WaitingForCardPresence
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker

/**
 * Emits one ReaderStatusWorkflow once the battery state, if there is a battery, and the card
 * presence are both known.
 */
class ReaderStatusInitializationWorkflow(
  private val readerMessenger: SingleCardreaderMessenger,
  private val statusWorkflowFactory: ReaderStatusWorkflowFactory,
  private val logger: StateLogger,
  private val cardreaderId: CardreaderConnectionId,
  private val cardreaderIdentifier: CardreaderIdentifier,
  private val cardreaderStore: CardreaderStore
) : StatefulWorkflow<ReaderStatusInitProp, StatusInitState, ReaderStatusWorkflow, Unit>() {

  override fun initialState(
    props: ReaderStatusInitProp,
    snapshot: Snapshot?
  ): StatusInitState {
    // Wait for the battery status only if the reader has a battery.
    return when (props.features.hasBattery) {
      true -> StatusInitState.WaitingForBatteryStatus
      false -> WaitingForCardPresence(BatteryState.HasNoBattery)
    }
  }

  override fun render(
    renderProps: ReaderStatusInitProp,
    renderState: StatusInitState,
    context: RenderContext
  ) {
    logger.onRendered(renderState)

    when (renderState) {
      StatusInitState.WaitingForBatteryStatus -> {
        // Only the startup reading is awaited here. Later readings are taken by the non-startup
        // worker in WaitingForCardPresence.
        context.runningWorker(batteryWorker(readerMessenger, isBatteryStartup = true, renderProps.readerType)) { batteryStatus: BatteryState.HasBattery ->
          action {
            state = WaitingForCardPresence(batteryStatus)
          }
        }
      }
      is WaitingForCardPresence -> {
        // If reader supports battery, keep subscribing for battery status updates.
        if (renderProps.features.hasBattery) {
          // Battery updates that arrive before card presence replace the stored battery state, so
          // the final ReaderStatus carries the latest reading.
          context.runningWorker(batteryWorker(readerMessenger, isBatteryStartup = false, renderProps.readerType)) { batteryStatus: BatteryState.HasBattery ->
            action {
              state = WaitingForCardPresence(batteryStatus)
            }
          }
        }

        // Watch for card presence changes.
        // This worker will only get run once because in the action, it will set its state to Finished,
        // so the next rendering pass will skip rendering the WaitingForCardPresence state and its workers.
        context.runningWorker(cardPresenceWorker(readerMessenger, isCardPresenceStartUp = true)) { cardPresence: Boolean ->
          action {
            // making sure it's still in WaitingForCardPresence state.
            val stateCopy = (state as WaitingForCardPresence)

            // Finished drops both workers on the next render, so the output is emitted only once.
            state = Finished
            setOutput(statusWorkflowFactory.create(
                ReaderStatus(
                    stateCopy.batteryState,
                    cardPresence,
                    cardreaderStore.getCardreaderNickname(cardreaderIdentifier)
                ),
                readerMessenger,
                cardreaderId,
                cardreaderIdentifier
            ))
          }
        }
      }
      Finished -> {
        // This is only here to make the `when` block exhaustive.
      }
    }
  }

  /**
   * With no snapshot, a restored workflow starts again from initialState and reads battery and
   * card presence anew.
   */
  override fun snapshotState(state: StatusInitState): Snapshot? = null
}
