package com.squareup.sdk.mobilepayments

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, its clock moving [step] a turn for what is posted with a delay, until [value] gives something,
 * and returns it; after 10 seconds it fails, naming what it waited for.
 */
fun <T : Any> awaitOnMainLooper(what: () -> String, step: Duration = Duration.ofMillis(10), value: () -> T?): T {
  val end = System.currentTimeMillis() + 10_000
  while (true) {
    shadowOf(Looper.getMainLooper()).idleFor(step)
    value()?.let { return it }
    check(System.currentTimeMillis() < end) { "timed out waiting for ${what()}" }
    Thread.sleep(10)
  }
}

/** Runs the main looper as [awaitOnMainLooper] does, until [done]. */
fun idleUntil(what: String = "the test's condition", step: Duration = Duration.ofMillis(10), done: () -> Boolean) {
  awaitOnMainLooper({ what }, step) { Unit.takeIf { done() } }
}
