/*
 * Wraps a Callback so that each attach, call and clear is logged to analytics, and results are
 * handed to uiHandler.post rather than delivered directly. Because the posted block reads
 * realCallback only when it runs, a clear() that lands between onResult and delivery drops that
 * result.
 */
package com.squareup.sdk.mobilepayments.core

import com.squareup.sdk.mobilepayments.core.analytics.CallbackEvent
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster

class CallbackWrapper<R>(
  private var realCallback: Callback<R>?,
  private val name: String,
  private val analytics: MobilePaymentsSdkAnalytics,
  private val uiHandler: MessagePoster,
) : Callback<R>, CallbackReference, (R) -> Unit {

  init {
    // Identifies the callback by the hex of its hashCode; a null callback logs "0".
    analytics.logEvent(
      CallbackEvent.CallbackSetEvent(name, Integer.toHexString(realCallback.hashCode())),
    )
  }

  override fun onResult(result: R) {
    analytics.logEvent(
      CallbackEvent.CallbackCalledEvent(
          name,
          size(),
        ),
    )
    uiHandler.post {
      realCallback?.onResult(result)
    }
  }

  override fun clear() {
    analytics.logEvent(
      CallbackEvent.CallbackClearedEvent(
          name,
          Integer.toHexString(realCallback.hashCode()),
        ),
    )
    // After this, later results and results already posted but not yet run reach nothing.
    realCallback = null
  }

  /**
   * Logged as the call count: 1 while a callback is attached, 0 after clear().
   */
  fun size() = if (realCallback != null) 1 else 0

  override fun invoke(result: R) {
    onResult(result)
  }

  companion object {
    fun <R> Callback<R>.wrap(
      name: String,
      analytics: MobilePaymentsSdkAnalytics,
      uiHandler: MessagePoster,
    ): CallbackWrapper<R> = CallbackWrapper(this, name, analytics, uiHandler)
  }
}
