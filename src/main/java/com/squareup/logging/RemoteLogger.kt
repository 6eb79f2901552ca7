package com.squareup.logging

/** Reports problems the SDK recovered from to whoever watches the SDK remotely. */
interface RemoteLogger {
  fun w(throwable: Throwable, message: String)
}
