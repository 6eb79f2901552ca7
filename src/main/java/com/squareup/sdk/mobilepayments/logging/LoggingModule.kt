package com.squareup.sdk.mobilepayments.logging

import android.os.Process
import com.squareup.log.CrashReportingCountryCodeProvider
import com.squareup.log.CrashReportingMerchantTokenProvider
import com.squareup.log.CrashReportingPersonTokenProvider
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import shadow.com.f2prateek.rx.preferences2.Preference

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

    /** The crash country follows the seller's account, which the SDK does not put in reports. */
    @Provides
    fun provideCrashReportingCountryCodeProvider(): CrashReportingCountryCodeProvider =
      object : CrashReportingCountryCodeProvider {
        override fun countryCode(): String? = null
      }

    /** The SDK has no onboarding, so the redirect path lives only in memory and starts empty. */
    @Provides
    fun provideOnboardRedirectPath(): Preference<String> =
      object : Preference<String> {
        private val value = BehaviorSubject.createDefault("")

        override fun get(): String = value.value!!

        override fun set(value: String) = this.value.onNext(value)

        override fun delete() = value.onNext("")

        override fun asObservable(): Observable<String> = value
      }

    /** Release builds do not log from the reader's native library. */
    @Provides
    fun provideNativeLibraryLogging(): Boolean = false

    /** The name crash reports give the SDK's own code. */
    @Provides
    fun provideMobilePaymentsSdkClientId(): String = "mobile-payments-sdk"

    /** The SDK's activities: a crash in one of them is the SDK's, not the host's. */
    @Provides
    fun provideMobilePaymentsSdkActivityNames(): Set<String> = setOf(
      "com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentActivity",
      "com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity",
      "com.squareup.sdk.mobilepayments.settings.MobilePaymentsSdkSettingsActivity",
    )

    /** When the host's process started, for the uptime in crash reports. */
    @Provides
    fun provideStartUptime(): Long = Process.getStartUptimeMillis()

    /** The SDK does not put the host's views in crash reports. */
    @Provides
    fun provideViewHierarchy(): String = ""
  }
}
