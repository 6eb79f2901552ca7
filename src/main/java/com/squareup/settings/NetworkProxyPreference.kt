package com.squareup.settings

import java.net.InetSocketAddress
import java.net.Proxy
import logcat.LogPriority
import logcat.logcat
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * A network proxy string that can be persisted.
 * When read as [proxy], it's split by a colon (":") and the first part is the host name.
 * The second part, if present, is parsed as an integer and used as the port,
 * otherwise port 80 is used.
 */
class NetworkProxyPreference(preferences: RxSharedPreferences) {

  /**
   * Stored under the "network-proxy" key; the proxy property re-parses it on every read.
   */
  private val setting = preferences.getString("network-proxy")

  fun get(): String = setting.get()

  fun set(value: String) = setting.set(value)

  fun remove() = setting.delete()

  val proxy: Proxy get() {
    val proxyString = setting.get()
    return if (proxyString.isNotEmpty()) {
      try {
        // Limit 2 leaves everything after the first colon as the port, so "h:1:2" fails toInt,
        // "h:8888" gives port 8888 and "h" gives 80.
        proxyString.split(":", limit = 2)
            .let { it.first() to (it.getOrNull(1)?.toInt() ?: 80) }
            .let { (host, port) -> Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port)) }
      } catch (e: IllegalArgumentException) {
        logcat(LogPriority.DEBUG) { "Invalid proxy: $proxyString" }
        // A bad port lands here. Deleting the value stops every later read from failing the same
        // way.
        remove()
        Proxy.NO_PROXY
      }
    } else {
      Proxy.NO_PROXY
    }
  }
}
