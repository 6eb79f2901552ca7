/*
 * Estimates how far the device wall clock is from server time. onServerTime stores server time
 * minus elapsed realtime, which clock changes do not move, so adding elapsed realtime later yields
 * current server time for updateSkew to compare with System.currentTimeMillis. A time-change
 * broadcast, registered while the scope is entered, reruns that comparison.
 */
package com.squareup.sdk.mobilepayments.authorization

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat
import javax.inject.Inject
import kotlin.math.abs
import mortar.MortarScope
import mortar.Scoped

/**
 * Skewed when the device clock differs from the server time of the last account status by more
 * than five minutes (measured at sign-in, and again whenever the user changes the clock).
 */
@SingleIn(AppScope::class)
class RealClockSkewDetector @Inject constructor(
  private val authHolder: MobilePaymentsSdkAuthenticationHolder,
  private val application: Application,
  dateTimeFormat: DateTimeFormat,
) : ClockSkewDetector, Scoped {
  private var skewMillis = 0L
  private var serverMinusElapsedMillis: Long? = null

  override val isClockSkewed: Boolean get() = abs(skewMillis) > MAX_SKEW_MILLIS

  private val timeChanged = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = updateSkew()
  }

  override fun onServerTime(serverTime: String?) {
    serverMinusElapsedMillis =
      serverTime?.let { DateTimeFormat.toRFC3339Date(it).time - SystemClock.elapsedRealtime() }
    updateSkew()
  }

  private fun updateSkew() {
    // Example: the offset is stored at elapsed 50,000 ms, so at elapsed 110,000 ms the server is
    // estimated 60,000 ms later. If the device clock is six minutes past that, the skew is
    // -360,000 ms, beyond the 300,000 ms limit. A null server time gives 0.
    skewMillis = serverMinusElapsedMillis
      ?.let { it + SystemClock.elapsedRealtime() - System.currentTimeMillis() } ?: 0L
  }

  override fun onEnterScope(scope: MortarScope) {
    application.registerReceiver(timeChanged, IntentFilter(Intent.ACTION_TIME_CHANGED))
  }

  override fun onExitScope() = application.unregisterReceiver(timeChanged)

  private companion object {
    const val MAX_SKEW_MILLIS = 5 * 60 * 1000L
  }
}
