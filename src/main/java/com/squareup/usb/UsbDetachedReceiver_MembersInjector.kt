/*
 * Dagger members injector for UsbDetachedReceiver, set up the same way as the activity's.
 * injectMembers takes a value from each Provider in turn and writes it through the static setters,
 * which can also be called directly. create just builds the injector around the two providers.
 */
package com.squareup.usb

import com.squareup.badbus.BadEventSink
import dagger.MembersInjector
import dagger.internal.InjectedFieldSignature
import javax.inject.Provider

class UsbDetachedReceiver_MembersInjector(
  private val usbDiscoverer: Provider<UsbDiscoverer>,
  private val eventSink: Provider<BadEventSink>
) : MembersInjector<UsbDetachedReceiver> {

  override fun injectMembers(instance: UsbDetachedReceiver) {
    // Each injection calls get() again, so providers decide whether values are reused.
    injectUsbDiscoverer(instance, usbDiscoverer.get())
    injectEventSink(instance, eventSink.get())
  }

  companion object {

    @JvmStatic
    fun create(
      usbDiscoverer: Provider<UsbDiscoverer>,
      eventSink: Provider<BadEventSink>
    ): MembersInjector<UsbDetachedReceiver> =
        UsbDetachedReceiver_MembersInjector(usbDiscoverer, eventSink)

    /**
     * The annotation records which receiver field this setter assigns.
     */
    @JvmStatic
    @InjectedFieldSignature("com.squareup.usb.UsbDetachedReceiver.usbDiscoverer")
    fun injectUsbDiscoverer(instance: UsbDetachedReceiver, usbDiscoverer: UsbDiscoverer) {
      instance.usbDiscoverer = usbDiscoverer
    }

    @JvmStatic
    @InjectedFieldSignature("com.squareup.usb.UsbDetachedReceiver.eventSink")
    fun injectEventSink(instance: UsbDetachedReceiver, eventSink: BadEventSink) {
      instance.eventSink = eventSink
    }
  }
}
