package com.squareup.sdk.mobilepayments.example

import android.app.Application
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk

/** The host app: it starts the SDK once, as the process starts. */
class ExampleApplication : Application() {
  override fun onCreate() {
    super.onCreate()
    MobilePaymentsSdk.initialize(APPLICATION_ID, this)
  }

  companion object {
    /** The host's application id, as the seller's developer dashboard gives it. */
    const val APPLICATION_ID = "sq0idp-example-application"
  }
}
