/*
 * Dagger factory that builds BackgroundRefreshCanceler from providers of its two dependencies.
 * get() resolves both providers on every call, so each call constructs a new instance unless the
 * caller keeps one.
 */
package com.squareup.featureflags.backgroundrefresh

import com.squareup.backgroundworker.BackgroundWorkManager
import com.squareup.featureflags.FeatureFlagsClient
import dagger.internal.Factory
import javax.inject.Provider

public class BackgroundRefreshCanceler_Factory(
  private val backgroundWork: Provider<BackgroundWorkManager>,
  private val featureFlags: Provider<FeatureFlagsClient>,
) : Factory<BackgroundRefreshCanceler> {
  public override fun `get`(): BackgroundRefreshCanceler = newInstance(backgroundWork.get(),
      featureFlags.get())

  public companion object {
    @JvmStatic
    public fun create(backgroundWork: Provider<BackgroundWorkManager>,
        featureFlags: Provider<FeatureFlagsClient>): BackgroundRefreshCanceler_Factory =
        BackgroundRefreshCanceler_Factory(backgroundWork, featureFlags)

    // get() goes through this, so construction from resolved dependencies lives in one place.
    @JvmStatic
    public fun newInstance(backgroundWork: BackgroundWorkManager, featureFlags: FeatureFlagsClient):
        BackgroundRefreshCanceler = BackgroundRefreshCanceler(backgroundWork, featureFlags)
  }
}
