package com.squareup.time

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import mortar.MortarScope
import mortar.Scoped

/** Tells when the device's clock, date or time zone is changed, while its scope lives. */
class TimeInfoChangedMonitor @Inject constructor(
  private val application: Application,
) : Scoped {
  private val changes = PublishRelay.create<Intent>()

  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = changes.accept(intent)
  }

  /** Each change, as the system's broadcast intent. */
  fun timeInfoChanged(): Observable<Intent> = changes

  override fun onEnterScope(scope: MortarScope) {
    application.registerReceiver(
      receiver,
      IntentFilter().apply {
        addAction(Intent.ACTION_TIMEZONE_CHANGED)
        addAction(Intent.ACTION_TIME_CHANGED)
        addAction(Intent.ACTION_DATE_CHANGED)
      }
    )
  }

  override fun onExitScope() = application.unregisterReceiver(receiver)
}
