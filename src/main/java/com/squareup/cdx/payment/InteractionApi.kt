package com.squareup.cdx.payment

/** Marks the events a reader interaction publishes. */
interface InteractionEventApi

/** Marks the actions that may be sent to a running reader interaction. */
interface InteractionActionApi

/** Actions every kind of interaction takes. */
object InteractionAction {
  /** Stops the interaction. */
  object Cancel : EmvPaymentInteractionAction
}
