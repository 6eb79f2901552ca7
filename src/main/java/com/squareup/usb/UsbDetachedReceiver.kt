/*
 * Handles a USB-removal broadcast by launching a MainScope coroutine. The coroutine waits for a
 * non-initializing app engine state, injects the receiver from the app scope, schedules a device
 * search and posts a devices-changed event carrying false. onReceive returns once the coroutine is
 * launched, so injection and posting happen later on the main dispatcher.
 */
package com.squareup.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.appengine.selection.awaitFirstNonInitializingState
import com.squareup.appengine.selection.dropReceivedBreadcrumb
import com.squareup.appengine.selection.getAppScopeOrNull
import com.squareup.badbus.BadEventSink
import com.squareup.dagger.Components
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mortar.MortarScope

/**
 * Broadcast receiver that is started when a USB device is removed.
 */
class UsbDetachedReceiver : BroadcastReceiver() {
  @Inject lateinit var usbDiscoverer: UsbDiscoverer

  @Inject lateinit var eventSink: BadEventSink

  override fun onReceive(context: Context, intent: Intent) {
    MainScope().launch {
      val appEngineState = AppEngineStateReader.fromSystemService().awaitFirstNonInitializingState(this@UsbDetachedReceiver)
      appEngineState.dropReceivedBreadcrumb(this@UsbDetachedReceiver)
      // checkNotNull throws if the ready state has no app scope, and then the fields below stay
      // uninitialized.
      onDoneInitializing(checkNotNull(appEngineState.getAppScopeOrNull()))
    }
  }

  private fun onDoneInitializing(appScope: MortarScope) {
    Components.component(appScope, Component::class.java).inject(this)
    postUsbDevicesChangedEvent()
  }

  private fun postUsbDevicesChangedEvent() {
    usbDiscoverer.scheduleSearchForUsbDevices()
    // Posts false, where UsbAttachedActivity posts true. A receiver has nothing to finish
    // afterwards.
    eventSink.post(UsbDevicesChangedEvent(false))
  }

  interface Component {
    fun inject(receiver: UsbDetachedReceiver)
  }
}
