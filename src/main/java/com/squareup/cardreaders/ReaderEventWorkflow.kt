/*
 * Subscribes to the messenger's reader error outputs while rendered and adds each error to a set
 * kept in state, which is also the rendering. The snapshot is ignored on start and none is
 * written, so collected errors begin empty each time the workflow starts.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cardreader.SystemFeatureOutput
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.asWorker
import com.squareup.workflow1.runningWorker
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.reactive.asFlow

/**
 * Collects the reader errors reported by the messenger into its state.
 */
internal class ReaderEventWorkflow(
  private val messenger: SingleCardreaderMessenger,
  private val logger: StateLogger
) : StatefulWorkflow<Unit, ReaderEventState, Unit, ReaderEventState>() {
  override fun initialState(
    props: Unit,
    snapshot: Snapshot?
  ): ReaderEventState = ReaderEventState()

  override fun render(
    renderProps: Unit,
    renderState: ReaderEventState,
    context: RenderContext
  ): ReaderEventState {
    logger.onRendered(renderState)

    // BUFFER queues errors instead of dropping them when they arrive faster than actions are
    // applied.
    context.runningWorker(
        messenger.responses
            .ofType(SystemFeatureOutput.ReaderErrorReceived::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()
    ) {
      action {
        // Adding to a set ignores a repeat of an error already collected.
        state = state.copy(
            readerErrors = state.readerErrors + it.error
        )
      }
    }
    return renderState
  }

  override fun snapshotState(state: ReaderEventState): Snapshot? = null
}
