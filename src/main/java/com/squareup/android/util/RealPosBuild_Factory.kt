/*
 * Builds a new RealPosBuild from the Application on every get(). create() wraps the Application
 * provider, and newInstance builds from an Application already in hand.
 */
package com.squareup.android.util

import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class RealPosBuild_Factory(
  private val context: Provider<Application>
) : Factory<RealPosBuild> {
  override fun get(): RealPosBuild = newInstance(context.get())

  companion object {
    @JvmStatic
    fun create(context: Provider<Application>): RealPosBuild_Factory = RealPosBuild_Factory(context)

    @JvmStatic
    fun newInstance(context: Application): RealPosBuild = RealPosBuild(context)
  }
}
