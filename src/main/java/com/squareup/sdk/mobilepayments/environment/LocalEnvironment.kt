package com.squareup.sdk.mobilepayments.environment

import android.app.Application
import android.content.pm.PackageManager
import java.net.InetAddress
import java.net.URI

/**
 * An environment on this machine: both hosts are the loopback base URL that the host's configuration
 * names, e.g. a stand-in server. Overrides no provide method, so every optional service stays null.
 */
internal class LocalEnvironment(
  override val applicationId: String,
  override val connectUrl: String,
  override val apiUrl: String = connectUrl,
) : Environment {

  init {
    requireLoopback(connectUrl)
    requireLoopback(apiUrl)
  }

  companion object {
    /** Meta-data of the host's <application> (or a system property) naming the base URL of both hosts. */
    const val ENVIRONMENT_URL = "com.squareup.sdk.mobilepayments.ENVIRONMENT_URL"

    /** Optional: a separate base URL for the API host. */
    const val ENVIRONMENT_API_URL = "com.squareup.sdk.mobilepayments.ENVIRONMENT_API_URL"

    /**
     * The environment the host's configuration names: its manifest meta-data, else the system
     * property of the same name. Production when neither names a URL.
     */
    @JvmStatic
    fun fromHostConfiguration(applicationId: String, application: Application): Environment {
      val metaData = try {
        application.packageManager
          .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
      } catch (e: PackageManager.NameNotFoundException) {
        null
      }
      fun setting(key: String): String? =
        (metaData?.getString(key) ?: System.getProperty(key))?.trim()?.takeIf { it.isNotEmpty() }

      val connectUrl = setting(ENVIRONMENT_URL) ?: return ProductionEnvironment(applicationId)
      return LocalEnvironment(
        applicationId,
        withSlash(connectUrl),
        setting(ENVIRONMENT_API_URL)?.let(::withSlash) ?: withSlash(connectUrl)
      )
    }

    private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"

    private fun requireLoopback(url: String) {
      val uri = URI(url)
      require(uri.scheme == "http" || uri.scheme == "https") { "$url is not an http(s) URL" }
      val host = uri.host ?: throw IllegalArgumentException("$url names no host")
      // Only "localhost" or an address literal: a host name is never looked up.
      val literal = host.all { it.isDigit() || it == '.' } || host.startsWith("[")
      require(host == "localhost" || literal && InetAddress.getByName(host).isLoopbackAddress) {
        "$url is not on this machine; a local environment takes only a loopback address"
      }
    }
  }
}
