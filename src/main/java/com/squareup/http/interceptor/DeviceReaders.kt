package com.squareup.http.interceptor

import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import dagger.internal.Factory
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/** Reads the Wi-Fi MAC address; null when it can't be read or the system hides it. */
class MacAddressProvider @Inject constructor(private val wifiManager: WifiManager) {
  @SuppressLint("HardwareIds", "MissingPermission")
  fun getMacAddress(): String? {
    val mac = try {
      @Suppress("DEPRECATION") wifiManager.connectionInfo?.macAddress
    } catch (e: SecurityException) {
      null
    }
    // Since Android 6 apps get this placeholder instead of the real address.
    return mac?.takeUnless { it.isBlank() || it == HIDDEN_MAC }
  }

  private companion object {
    const val HIDDEN_MAC = "02:00:00:00:00:00"
  }
}

/** The mobile network operator's name, as the telephony service reports it. */
class Telephony @Inject constructor(private val telephonyManager: TelephonyManager) {
  fun getNetworkOperator(): String? = telephonyManager.networkOperatorName
}

/** Makes the ids that trace one set of request headers through the servers. */
class SpeleoIdGenerator @Inject constructor() {
  fun next(): String = UUID.randomUUID().toString()
}

class MacAddressProvider_Factory(private val wifiManager: Provider<WifiManager>) : Factory<MacAddressProvider> {
  override fun get() = newInstance(wifiManager.get())

  companion object {
    @JvmStatic fun create(wifiManager: Provider<WifiManager>) = MacAddressProvider_Factory(wifiManager)
    @JvmStatic fun newInstance(wifiManager: WifiManager) = MacAddressProvider(wifiManager)
  }
}

class Telephony_Factory(private val telephonyManager: Provider<TelephonyManager>) : Factory<Telephony> {
  override fun get() = newInstance(telephonyManager.get())

  companion object {
    @JvmStatic fun create(telephonyManager: Provider<TelephonyManager>) = Telephony_Factory(telephonyManager)
    @JvmStatic fun newInstance(telephonyManager: TelephonyManager) = Telephony(telephonyManager)
  }
}

class SpeleoIdGenerator_Factory : Factory<SpeleoIdGenerator> {
  override fun get() = newInstance()

  companion object {
    private val INSTANCE = SpeleoIdGenerator_Factory()
    @JvmStatic fun create() = INSTANCE
    @JvmStatic fun newInstance() = SpeleoIdGenerator()
  }
}
