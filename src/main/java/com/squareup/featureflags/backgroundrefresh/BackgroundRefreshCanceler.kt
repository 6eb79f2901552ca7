/*
 * Cancels the scheduled background flag refresh whenever the BackgroundRefreshesEnabled flag reads
 * false, by watching that flag for as long as the app-scoped Mortar scope is entered.
 */
package com.squareup.featureflags.backgroundrefresh

import com.squareup.backgroundworker.BackgroundWorkManager
import com.squareup.dagger.AppScope
import com.squareup.dagger.ContributesMultibindingScoped
import com.squareup.dagger.SingleIn
import com.squareup.featureflags.BackgroundRefreshesEnabled
import com.squareup.featureflags.FeatureFlagsClient
import com.squareup.featureflags.backgroundrefresh.FeatureFlagsBackgroundRefreshWorker.Companion.cancelScheduledFlagRefreshes
import com.squareup.mortar.asCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import mortar.MortarScope
import mortar.Scoped

@ContributesMultibindingScoped(scope = AppScope::class)
@SingleIn(AppScope::class)
class BackgroundRefreshCanceler @Inject constructor(
  private val backgroundWork: BackgroundWorkManager,
  private val featureFlags: FeatureFlagsClient
) : Scoped {
  override fun onEnterScope(scope: MortarScope) {
    scope.asCoroutineScope().launch {
      // Every emitted false, including repeats, asks for cancellation again; a true value leaves
      // any existing schedule untouched.
      featureFlags.latest(BackgroundRefreshesEnabled).collect { enabled ->
        if (!enabled) {
          backgroundWork.cancelScheduledFlagRefreshes()
        }
      }
    }
  }

  /**
   * Nothing is released here; this class holds no reference to the collecting coroutine.
   */
  override fun onExitScope() {
  }
}
