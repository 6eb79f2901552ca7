// Stand-in for the reader library's Bluetooth LE lock (serializes BLE operations while the app runs).
package com.squareup.cardreader.ble.lock

import android.app.Application
import com.squareup.cardreaders.RealCardreadersLifecycleListener
import javax.inject.Inject

class RealBleLock @Inject constructor(
  private val application: Application,
  private val lifecycleListener: RealCardreadersLifecycleListener,
)
