/*
 * LocalEnvironment.fromHostConfiguration reads the app's manifest meta-data: with no URL it
 * returns a ProductionEnvironment; with a loopback ENVIRONMENT_URL it returns an environment named
 * "Local" whose connect and API URLs end with a slash. ENVIRONMENT_API_URL, when given, overrides
 * only the API URL, and a non-loopback URL throws IllegalArgumentException.
 */
package com.squareup.sdk.mobilepayments.environment

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The host's configuration picks the environment: production unless it names a loopback URL. */
@RunWith(RobolectricTestRunner::class)
class LocalEnvironmentTest {
  private val application = ApplicationProvider.getApplicationContext<Application>()

  /**
   * Each call replaces the whole meta-data Bundle, so keys from an earlier call do not carry over.
   */
  private fun setMetaData(vararg entries: Pair<String, String>) {
    shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
      .applicationInfo.metaData = Bundle().apply { entries.forEach { (k, v) -> putString(k, v) } }
  }

  @Test fun hostConfigurationChoosesTheEnvironment() {
    assertTrue(LocalEnvironment.fromHostConfiguration("app-id", application) is ProductionEnvironment)

    setMetaData(LocalEnvironment.ENVIRONMENT_URL to "http://127.0.0.1:8123")
    val local = LocalEnvironment.fromHostConfiguration("app-id", application)
    assertEquals("http://127.0.0.1:8123/", local.connectUrl)
    assertEquals("http://127.0.0.1:8123/", local.apiUrl)
    assertEquals("app-id", local.applicationId)
    assertEquals("Local", local.name)

    setMetaData(LocalEnvironment.ENVIRONMENT_URL to "http://localhost:1/", LocalEnvironment.ENVIRONMENT_API_URL to "http://[::1]:2")
    assertEquals("http://[::1]:2/", LocalEnvironment.fromHostConfiguration("app-id", application).apiUrl)

    setMetaData(LocalEnvironment.ENVIRONMENT_URL to "https://connect.example.com/")
    assertTrue(runCatching { LocalEnvironment.fromHostConfiguration("app-id", application) }.exceptionOrNull() is IllegalArgumentException)
  }
}
