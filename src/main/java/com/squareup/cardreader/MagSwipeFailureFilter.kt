package com.squareup.cardreader

import com.squareup.wavpool.swipe.SwipeEvents
import javax.inject.Inject

/** Decides whether a failed swipe is kept from the payment flow. */
interface MagSwipeFailureFilter {
  fun isFiltered(failure: SwipeEvents.FailedSwipe): Boolean

  /** Every failed swipe reaches the payment flow. */
  class NeverFilterMagSwipeFailures @Inject constructor() : MagSwipeFailureFilter {
    override fun isFiltered(failure: SwipeEvents.FailedSwipe) = false
  }
}
