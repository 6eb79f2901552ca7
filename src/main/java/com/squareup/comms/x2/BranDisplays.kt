package com.squareup.comms.x2

/**
 * A screen of the buyer-facing display, shown by sending it a [RequestT] and reporting the buyer's
 * actions as [ResponseT]s. [name] identifies it on the wire between the two devices.
 */
abstract class AbstractBranDisplay<RequestT : Any, ResponseT : Any>(val name: String) {
  override fun toString() = "BranDisplay($name)"
}

/** A workflow rendering shown on the buyer display through [branDisplay]. */
interface BranDisplayAdapterViewRendering<RenderingT, RequestT : Any, ResponseT : Any> {
  val branDisplay: AbstractBranDisplay<RequestT, ResponseT>

  /** The data the display needs to show [rendering]. */
  fun renderScreenData(rendering: RenderingT): RequestT

  /** Runs the callback of [rendering] that the buyer's [viewEvent] calls for. */
  fun onViewEvent(rendering: RenderingT, viewEvent: ResponseT)
}
