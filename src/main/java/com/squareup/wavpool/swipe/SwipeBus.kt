package com.squareup.wavpool.swipe

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

/** Carries the swipes the reader library reports to whoever listens. */
class SwipeBus @Inject constructor() {
  private val relay = PublishRelay.create<SwipeEvents>()

  val swipes: Observable<SwipeEvents> get() = relay.hide()

  fun post(swipe: SwipeEvents) = relay.accept(swipe)
}
