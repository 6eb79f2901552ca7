/*
 * Stateless Dagger factory whose get builds a fresh RealBackgroundWorkRequestScheduler each time,
 * while create returns the factory object itself.
 */
package com.squareup.backgroundworker

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object RealBackgroundWorkRequestScheduler_Factory :
    Factory<RealBackgroundWorkRequestScheduler> {
  override fun get(): RealBackgroundWorkRequestScheduler = newInstance()

  @JvmStatic
  fun create() = this

  @JvmStatic
  fun newInstance() = RealBackgroundWorkRequestScheduler()
}
