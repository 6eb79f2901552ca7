package com.squareup.badbus

/** Where app-wide events are posted for whoever listens. */
interface BadEventSink {
  fun post(event: Any)
}
