package com.squareup.tmn

import javax.inject.Inject

/** Notes when each step of a TMN (Felica e-money) transaction happens, for timing analysis. */
interface TmnTimings {
  fun mark(step: String)
}

/** Notes nothing. */
class NoopTmnTimings @Inject constructor() : TmnTimings {
  override fun mark(step: String) = Unit
}
