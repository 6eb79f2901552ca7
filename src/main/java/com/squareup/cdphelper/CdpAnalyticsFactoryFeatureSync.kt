package com.squareup.cdphelper

import com.squareup.mortar.asCoroutineScope
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.CDP_USE_SQLITE
import javax.inject.Inject
import kotlinx.coroutines.launch
import mortar.MortarScope
import mortar.Scoped
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * The CDP analytics factory picks its event store (SQLite file or memory) at start, before the
 * seller's features are known; so while the app scope lives, the latest value of the
 * [CDP_USE_SQLITE] feature is kept in the device preferences for the next start to read.
 */
class CdpAnalyticsFactoryFeatureSync @Inject constructor(
  private val features: Features,
  private val rxPreferences: RxSharedPreferences,
) : Scoped {
  override fun onEnterScope(scope: MortarScope) {
    val useSqlite = rxPreferences.getBoolean(CDP_USE_SQLITE_PREFERENCE, false)
    scope.asCoroutineScope().launch {
      features.latest(CDP_USE_SQLITE).collect { enabled -> useSqlite.set(enabled) }
    }
  }

  override fun onExitScope() {}

  companion object {
    /** The device preference that holds the last known [CDP_USE_SQLITE] value. */
    const val CDP_USE_SQLITE_PREFERENCE = "cdp-use-sqlite"
  }
}
