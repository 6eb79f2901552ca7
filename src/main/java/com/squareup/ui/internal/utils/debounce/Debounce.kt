package com.squareup.ui.internal.utils.debounce

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_MS = 300L

/** Runs [onClick] for a click, ignoring further clicks within 300 ms of it. */
fun View.onClickDebounced(onClick: (View) -> Unit) {
  var last = Long.MIN_VALUE / 2
  setOnClickListener {
    val now = SystemClock.uptimeMillis()
    if (now - last >= DEBOUNCE_MS) {
      last = now
      onClick(it)
    }
  }
}
