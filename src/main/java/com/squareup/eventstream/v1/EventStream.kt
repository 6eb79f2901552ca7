package com.squareup.eventstream.v1

/** The v1 event stream: keeps each logged event, in order, until the uploader takes them. */
class EventStream {
  enum class Name { ACTION, READER }

  private val queue = ArrayList<EventStreamEvent>()

  fun log(event: EventStreamEvent) {
    synchronized(queue) { queue += event }
  }

  /** Takes every event logged so far, oldest first, and leaves the queue empty. */
  fun drain(): List<EventStreamEvent> = synchronized(queue) { queue.toList().also { queue.clear() } }
}

/** One v1 event: the stream it goes to and its name there; subclasses' properties are its fields. */
abstract class EventStreamEvent(val eventName: EventStream.Name, val eventValue: String)
