/*
 * Dagger members injector that fills UsbAttachedActivity's two lateinit fields from providers.
 * injectMembers asks each Provider for a value, usbDiscoverer first and then eventSink, and passes
 * it to the companion's static setters. create only wraps the two providers.
 */
package com.squareup.usb

import com.squareup.badbus.BadEventSink
import dagger.MembersInjector
import dagger.internal.InjectedFieldSignature
import javax.inject.Provider

class UsbAttachedActivity_MembersInjector(
  private val usbDiscoverer: Provider<UsbDiscoverer>,
  private val eventSink: Provider<BadEventSink>
) : MembersInjector<UsbAttachedActivity> {

  override fun injectMembers(instance: UsbAttachedActivity) {
    // get() is called on every injection, so whether instances are shared depends on how the
    // providers are scoped.
    injectUsbDiscoverer(instance, usbDiscoverer.get())
    injectEventSink(instance, eventSink.get())
  }

  companion object {

    @JvmStatic
    fun create(
      usbDiscoverer: Provider<UsbDiscoverer>,
      eventSink: Provider<BadEventSink>
    ): MembersInjector<UsbAttachedActivity> =
        UsbAttachedActivity_MembersInjector(usbDiscoverer, eventSink)

    /**
     * The annotation names the fully qualified field that this setter writes.
     */
    @JvmStatic
    @InjectedFieldSignature("com.squareup.usb.UsbAttachedActivity.usbDiscoverer")
    fun injectUsbDiscoverer(instance: UsbAttachedActivity, usbDiscoverer: UsbDiscoverer) {
      instance.usbDiscoverer = usbDiscoverer
    }

    @JvmStatic
    @InjectedFieldSignature("com.squareup.usb.UsbAttachedActivity.eventSink")
    fun injectEventSink(instance: UsbAttachedActivity, eventSink: BadEventSink) {
      instance.eventSink = eventSink
    }
  }
}
