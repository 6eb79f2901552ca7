/*
 * Wires a device-backed Clock into the graph. The factory shares one stateless instance, while
 * each get() asks ClockModule for a new Clock.
 */
package com.squareup.android.util

import android.os.SystemClock
import com.squareup.util.Clock
import dagger.Module
import dagger.Provides
import dagger.internal.Factory
import kotlin.jvm.JvmStatic

/** Provides the device clock: System.currentTimeMillis and SystemClock.uptimeMillis. */
@Module
object ClockModule {
  @Provides
  @JvmStatic
  fun provideClock(): Clock = object : Clock {
    override val currentTimeMillis: Long get() = System.currentTimeMillis()
    // Uptime counts from boot and pauses in deep sleep. It is unaffected by changes to the wall
    // clock that currentTimeMillis reports.
    override fun getUptimeMillis(): Long = SystemClock.uptimeMillis()
  }
}

class ClockModule_ProvideClockFactory : Factory<Clock> {
  override fun get(): Clock = provideClock()

  companion object {
    private val INSTANCE = ClockModule_ProvideClockFactory()

    @JvmStatic
    fun create(): ClockModule_ProvideClockFactory = INSTANCE

    @JvmStatic
    fun provideClock(): Clock = ClockModule.provideClock()
  }
}
