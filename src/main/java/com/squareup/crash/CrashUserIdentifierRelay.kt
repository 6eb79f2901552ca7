package com.squareup.crash

import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Allows other classes to set the [userIdentifier] value provided to Squares crash reporter.
 */
@SingleIn(AppScope::class)
class CrashUserIdentifierRelay @Inject constructor() {
  /**
   * BehaviorRelay replays the most recent identifier to each new subscriber, and emits nothing
   * until the first update.
   */
  private val userIdentifierRelay = BehaviorRelay.create<String>()
  val userIdentifier: Observable<String>
    get() = userIdentifierRelay

  fun updateUserIdentifier(userIdentifier: String) {
    userIdentifierRelay.accept(userIdentifier)
  }
}
