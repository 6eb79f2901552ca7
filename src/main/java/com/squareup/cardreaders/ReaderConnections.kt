package com.squareup.cardreaders

import android.app.Application
import android.hardware.usb.UsbConstants
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.btscan.RealBleCardreaderScanner
import com.squareup.cardreader.usb.RealUsbHidStateMachineFactory
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.nfcutils.RealNfcAdapterShim
import com.squareup.posencryption.RealHieroglyphKeyProviderRequirementChecker
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.CAN_DISCOVER_AND_CONNECT_TO_USB_R12
import com.squareup.settings.server.Features.Feature.ENABLE_ECR
import com.squareup.usb.RealUsbDiscoverer
import com.squareup.usb.RealUsbManager
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mortar.MortarScope
import mortar.Scoped

/** Searches for Bluetooth readers through the scanner. */
class BleCardreaderSearcher @Inject constructor(private val scanner: RealBleCardreaderScanner) {
  /** Emits every reader found so far while the search of up to [timeoutMillis] runs. */
  fun search(timeoutMillis: Long): Observable<List<BleCardreaderIdentifier>> =
    scanner.scan(timeoutMillis).map { found -> found.map { BleCardreaderIdentifier(it.address) } }

  fun cancel() = scanner.stop()
}

/** Requests to retry a failed secure session, shared by the readers' workflows and [RealCardreaders]. */
class SecureSessionRetryRequests @Inject constructor() {
  private val relay = PublishRelay.create<Unit>()

  val requests: Observable<Unit> = relay.hide()

  fun request() = relay.accept(Unit)
}

/** Follows the app's life for the readers. */
class RealCardreadersLifecycleListener @Inject constructor(private val application: Application) : Scoped {
  override fun onEnterScope(scope: MortarScope) = Unit

  override fun onExitScope() = Unit
}

/** Whether embedded (ECR) reading is available on this device. */
class RealEcrAvailable @Inject constructor(
  private val features: Features,
  private val nfcAdapterShim: RealNfcAdapterShim,
  private val requirementChecker: RealHieroglyphKeyProviderRequirementChecker,
) {
  /** True while the seller may use the phone's own reader and the phone can keep its PIN key. */
  val available: Flow<Boolean> get() = features.latest(ENABLE_ECR).map { it && requirementChecker.meetsRequirement }
}

/** Tells when a USB reader is attached or detached; searches for USB devices while the app scope lives. */
class RealUsbCardreaderConnectionListener @Inject constructor(
  private val usbDiscoverer: RealUsbDiscoverer,
  private val features: Features,
  private val usbManager: RealUsbManager,
  private val stateMachineFactory: RealUsbHidStateMachineFactory,
) : Scoped {
  override fun onEnterScope(scope: MortarScope) {
    if (features.isEnabled(CAN_DISCOVER_AND_CONNECT_TO_USB_R12)) usbDiscoverer.start()
  }

  override fun onExitScope() = usbDiscoverer.stop()

  /** True while a USB HID device (a reader) is attached, starting with the present devices. */
  val usbReaderAttached: Observable<Boolean> get() = usbDiscoverer.usbDevicesChanged()
    .startWith(usbManager.deviceList())
    .map { devices ->
      devices.any { device -> (0 until device.interfaceCount).any { device.getInterface(it).interfaceClass == UsbConstants.USB_CLASS_HID } }
    }
    .distinctUntilChanged()
}
