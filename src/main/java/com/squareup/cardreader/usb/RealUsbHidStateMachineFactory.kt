package com.squareup.cardreader.usb

import com.squareup.thread.IO
import com.squareup.usb.RealUsbManager
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/** Makes the state machines that talk to USB HID readers, on the IO context. */
class RealUsbHidStateMachineFactory @Inject constructor(
  private val usbManager: RealUsbManager,
  @IO private val ioContext: CoroutineContext,
)
