/*
 * Waits for the app engine to leave its initializing state, then injects this activity from the
 * app scope's component, schedules a USB device search, posts a devices-changed event carrying
 * true, and finishes. The wait runs in lifecycleScope, so injection and posting happen only after
 * the state is ready.
 */
package com.squareup.usb

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.appengine.selection.awaitFirstNonInitializingState
import com.squareup.appengine.selection.dropReceivedBreadcrumb
import com.squareup.appengine.selection.getAppScopeOrNull
import com.squareup.badbus.BadEventSink
import com.squareup.dagger.Components
import javax.inject.Inject
import kotlinx.coroutines.launch
import mortar.MortarScope

/**
 * Activity that is started when a USB device is plugged in.
 */
class UsbAttachedActivity : AppCompatActivity() {
  @Inject lateinit var usbDiscoverer: UsbDiscoverer

  @Inject lateinit var eventSink: BadEventSink

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    lifecycleScope.launch {
      val appEngineState = AppEngineStateReader.fromSystemService().awaitFirstNonInitializingState(this@UsbAttachedActivity)
      appEngineState.dropReceivedBreadcrumb(this@UsbAttachedActivity)
      // checkNotNull throws IllegalStateException if the ready state has no app scope, ending the
      // coroutine before any injection.
      onDoneInitializing(checkNotNull(appEngineState.getAppScopeOrNull()))
    }
  }

  private fun onDoneInitializing(appScope: MortarScope) {
    // Fills both lateinit fields, so postUsbDevicesChangedEvent must run after this call or
    // reading them throws.
    Components.component(appScope, Component::class.java).inject(this)
    postUsbDevicesChangedEvent()
  }

  private fun postUsbDevicesChangedEvent() {
    usbDiscoverer.scheduleSearchForUsbDevices()
    eventSink.post(UsbDevicesChangedEvent(true))
    finish()
  }

  interface Component {
    fun inject(activity: UsbAttachedActivity)
  }
}
