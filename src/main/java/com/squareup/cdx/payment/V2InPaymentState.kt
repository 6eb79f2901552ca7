/*
 * Shares one app-scoped InPayment or Idle state: callers post it through postV2InPaymentState and
 * observers read it from v2InPaymentState.
 */
package com.squareup.cdx.payment

import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import io.reactivex.Observable
import javax.inject.Inject

@SingleIn(AppScope::class)
class V2InPaymentState @Inject constructor() {
  enum class V2PaymentState {
    InPayment,
    Idle
  }

  /**
   * Created with no starting value, so observers get nothing until the first post, then the latest
   * value on subscribing.
   */
  private val paymentState: BehaviorRelay<V2PaymentState> = BehaviorRelay.create()
  val v2InPaymentState: Observable<V2PaymentState> = paymentState
    .hide()

  fun postV2InPaymentState(state: V2PaymentState) {
    paymentState.accept(state)
  }
}
