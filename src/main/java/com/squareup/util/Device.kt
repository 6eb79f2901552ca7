package com.squareup.util

import kotlinx.coroutines.flow.StateFlow

/** Facts about the device the SDK runs on that can change while it runs. */
interface Device {
  /** Phone or tablet layout; changes with the configuration (e.g. on a foldable). */
  val screenSize: StateFlow<ScreenSize>
}
