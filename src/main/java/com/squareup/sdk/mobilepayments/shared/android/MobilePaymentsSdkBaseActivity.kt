package com.squareup.sdk.mobilepayments.shared.android

import androidx.activity.ComponentActivity
import com.squareup.mortar.AppServiceProvider
import javax.inject.Inject

/** Answers system-service lookups from the SDK's app scope first (once injected). */
abstract class MobilePaymentsSdkBaseActivity : ComponentActivity() {
  @Inject lateinit var appServiceProvider: AppServiceProvider

  override fun getSystemService(name: String): Any? =
    (if (::appServiceProvider.isInitialized) appServiceProvider.getSystemService(name) else null)
      ?: super.getSystemService(name)
}
