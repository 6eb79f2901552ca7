/*
 * Dagger factory that builds RealBackgroundWorkManager, reading WorkManagerProvider from its
 * Provider on each get, so every call constructs a new manager.
 */
package com.squareup.backgroundworker

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class RealBackgroundWorkManager_Factory(
  private val workManagerProvider: Provider<WorkManagerProvider>
) : Factory<RealBackgroundWorkManager> {
  override fun get(): RealBackgroundWorkManager = newInstance(workManagerProvider.get())

  companion object {
    @JvmStatic
    fun create(workManagerProvider: Provider<WorkManagerProvider>) =
        RealBackgroundWorkManager_Factory(workManagerProvider)

    // Plain constructor call used by get, callable without a Provider.
    @JvmStatic
    fun newInstance(workManagerProvider: WorkManagerProvider) =
        RealBackgroundWorkManager(workManagerProvider)
  }
}
