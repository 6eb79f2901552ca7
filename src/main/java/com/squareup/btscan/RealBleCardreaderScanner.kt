package com.squareup.btscan

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.squareup.cdx.analytics.RealConnectionAnalyticsLogger
import com.squareup.logging.BtScanAnalytics
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.thread.executor.MainThread
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** A Bluetooth LE device the scan found. */
data class BleDevice(val name: String?, val address: String, val rssi: Int)

/** Keeps only readers among the devices a scan finds: those named as the maker's readers. */
class BleScanFilter @Inject constructor() {
  fun isReader(result: ScanResult): Boolean = result.device.name?.startsWith("Square Reader") == true
}

/** Scans for Bluetooth LE readers, one scan at a time, on the main thread. */
class RealBleCardreaderScanner @Inject constructor(
  private val mainThread: MainThread,
  private val bluetoothUtils: RealBluetoothUtils,
  private val scanFilter: BleScanFilter,
  private val scanner: BluetoothLeScanner?,
  private val threadEnforcer: ThreadEnforcer,
  private val analytics: BtScanAnalytics,
  private val connectionAnalyticsLogger: RealConnectionAnalyticsLogger,
) {
  private var found: BehaviorSubject<List<BleDevice>>? = null
  private val callback = object : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
      val devices = found ?: return
      if (!scanFilter.isReader(result)) return
      val device = BleDevice(result.device.name, result.device.address, result.rssi)
      if (devices.value!!.none { it.address == device.address }) {
        analytics.logDeviceFound(device.name, device.address, device.rssi)
        devices.onNext(devices.value!! + device)
      }
    }

    override fun onScanFailed(errorCode: Int) {
      analytics.logScanFailed(errorCode)
      found?.onError(IllegalStateException("Bluetooth scan failed: $errorCode"))
      found = null
    }
  }

  /** Scans for up to [timeoutMillis]; emits all readers found so far, then completes when the scan stops. */
  fun scan(timeoutMillis: Long): Observable<List<BleDevice>> = Observable.defer {
    stop()
    val devices = BehaviorSubject.createDefault(emptyList<BleDevice>())
    found = devices
    analytics.logScanStarted(timeoutMillis)
    scanner?.startScan(null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback)
    devices.takeUntil(Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS)).doFinally { mainThread.execute { if (found === devices) stop() } }
  }

  fun stop() {
    val devices = found ?: return
    found = null
    scanner?.stopScan(callback)
    analytics.logScanStopped(devices.value!!.size)
    devices.onComplete()
  }
}
