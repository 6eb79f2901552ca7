/*
 * Dagger factory that builds AndroidPermissionChecker instances, taking the Application from a
 * provider whenever one is requested.
 */
package com.squareup.sdk.mobilepayments.shared.android

import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider

internal class AndroidPermissionChecker_Factory(
  private val application: Provider<Application>
) : Factory<AndroidPermissionChecker> {
  /**
   * Each call reads the provider again and builds a new checker, so nothing is cached here.
   */
  public override fun `get`(): AndroidPermissionChecker = newInstance(application.`get`())

  public companion object {
    @JvmStatic
    public fun create(application: Provider<Application>): AndroidPermissionChecker_Factory =
        AndroidPermissionChecker_Factory(application)

    @JvmStatic
    public fun newInstance(application: Application): AndroidPermissionChecker =
        AndroidPermissionChecker(application)
  }
}
