package com.squareup.sdk.mobilepayments.shared.android

import javax.inject.Qualifier

/** Runs posted blocks on its thread, in order. */
fun interface MessagePoster {
  fun post(block: () -> Unit)
}

/** Marks the [MessagePoster] of the main (UI) thread. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UiThreadHandler
