package com.squareup.sdk.mobilepayments

import android.app.Application
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer

/**
 * The SDK started from its public entry, pointed by its environment setting at a local server
 * stand-in of its own; [close] ends the SDK, the setting and the server.
 */
class SdkEntry private constructor(val server: LocalPaymentServer) : AutoCloseable {
  override fun close() {
    MobilePaymentsSdk.tearDown()
    System.clearProperty(ENVIRONMENT_URL)
    server.close()
  }

  companion object {
    const val ENVIRONMENT_URL = "com.squareup.sdk.mobilepayments.ENVIRONMENT_URL"

    fun start(applicationId: String, app: Application): SdkEntry {
      val server = LocalPaymentServer().start()
      System.setProperty(ENVIRONMENT_URL, server.baseUrl)
      MobilePaymentsSdk.initialize(applicationId, app)
      return SdkEntry(server)
    }
  }
}
