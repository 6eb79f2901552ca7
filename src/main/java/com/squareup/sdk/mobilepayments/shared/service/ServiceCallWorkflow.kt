package com.squareup.sdk.mobilepayments.shared.service

import com.squareup.workflow1.StatelessWorkflow
import com.squareup.workflow1.Worker
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * An abstract implementation of a workflow that makes a service call
 * whose result is represented as a [Single].
 */
internal abstract class ServiceCallWorkflow<RequestParameters, CallResult : Any> :
  StatelessWorkflow<RequestParameters, CallResult, Unit>() {

  /**
   * Override to return a unique string that identifies this particular call.
   * It is used as the key of the worker that runs the call.
   */
  abstract val callKey: String

  /**
   * Override to perform the call.
   */
  abstract fun doCall(params: RequestParameters): Single<CallResult>

  override fun render(
    renderProps: RequestParameters,
    context: RenderContext
  ) {
    val flow = Worker.from<Any> {
      // The Single is subscribed only when the worker runs; an error from it propagates out of the
      // worker.
      doCall(renderProps).await()
    }

    // Keyed by callKey, so later renders with the same key keep the running call rather than
    // starting another, even if props change.
    context.runningWorker(flow, callKey) { result ->
      action {
        // The worker emits only what doCall returns, so the value is a CallResult.
        @Suppress("UNCHECKED_CAST")
        setOutput(result as CallResult)
      }
    }
  }
}
