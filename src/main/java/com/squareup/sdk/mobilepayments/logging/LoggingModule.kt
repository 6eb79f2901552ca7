// Own missing code: the SDK's crash-report bindings, written from this project's callers.
package com.squareup.sdk.mobilepayments.logging

import com.squareup.log.CrashReportingMerchantTokenProvider
import com.squareup.log.CrashReportingPersonTokenProvider
import dagger.Module
import dagger.Provides

@Module
abstract class LoggingModule {
  companion object {
    /** The SDK does not put the merchant token in crash reports. */
    @Provides
    fun provideCrashReportingMerchantTokenProvider(): CrashReportingMerchantTokenProvider =
      object : CrashReportingMerchantTokenProvider {
        override fun merchantToken(): String? = null
      }

    /** The SDK has no employee sign-in, so there is never a person token. */
    @Provides
    fun provideCrashReportingPersonTokenProvider(): CrashReportingPersonTokenProvider =
      object : CrashReportingPersonTokenProvider {
        override fun personToken(): String? = null
      }
  }
}
