package com.squareup.sdk.mobilepayments

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.squareup.backgroundworker.RealDelegatingBackgroundWorkerFactory
import com.squareup.badbus.BadEventSink
import com.squareup.buyer.language.BuyerLocaleOverride
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.RealCardreaders
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.development.drawer.DialogContentViewInitializer
import com.squareup.money.MoneyFormatter
import com.squareup.receiving.FailureMessageFactory
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder
import com.squareup.sdk.mobilepayments.environment.Environment
import com.squareup.sdk.mobilepayments.payment.ui.MobilePaymentsSdkBuyerLocaleOverride
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService
import com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationService
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.util.ForegroundActivityListener
import com.squareup.util.ForegroundActivityProvider
import com.squareup.util.Res
import dagger.Module
import dagger.Provides
import java.util.Locale
import logcat.logcat
import mortar.Scoped

/** The SDK's own core bindings: its identity, the main thread, the environment's overrides. */
@Module
abstract class MobilePaymentsSdkCoreModule {
  companion object {
    /** The SDK's version, reported with payments and analytics. */
    const val PRODUCT_VERSION_NAME = "0.1.0"
    const val PRODUCT_VERSION_CODE = 1

    @Provides
    @SingleIn(AppScope::class)
    fun uiThreadHandler(): MessagePoster {
      val handler = Handler(Looper.getMainLooper())
      return MessagePoster { block -> handler.post(block) }
    }

    @Provides
    fun provideDateTimeFormat(): DateTimeFormat = DateTimeFormat()

    @Provides
    fun provideProductVersionName(): String = PRODUCT_VERSION_NAME

    @Provides
    fun provideProductVersionCode(): Int = PRODUCT_VERSION_CODE

    /** The code runs inside the Reader SDK, not a first-party point-of-sale app. */
    @Provides
    fun isReaderSdkApp(): Boolean = true

    /** The merchant of the authorized seller; null before the first authorization. */
    @Provides
    fun provideMaybeMerchantToken(holder: MobilePaymentsSdkAuthenticationHolder): String? =
      holder.accountStatusInfo.merchantLocationInfo.merchantToken.takeIf { it.isNotEmpty() }

    /** The location the seller authorized; null while not authorized. */
    @Provides
    fun provideMaybeLocationId(holder: MobilePaymentsSdkAuthenticationHolder): String? = holder.locationId

    @Provides
    fun provideMobileAuthorizationCodeService(
      service: MobileAuthorizationCodeService,
      environment: Environment,
    ): MobileAuthorizationCodeService = environment.provideMobileAuthorizationCodeService() ?: service

    @Provides
    fun provideReaderSdkAuthService(
      service: MobilePaymentsSdkAuthorizationService,
      environment: Environment,
    ): MobilePaymentsSdkAuthorizationService = environment.provideReaderSdkAuthService() ?: service

    /** The environment's readers when it has its own, else the real ones. */
    @Provides
    @SingleIn(AppScope::class)
    fun provideCardReaders(realCardreaders: RealCardreaders, environment: Environment): Cardreaders =
      environment.provideCardreaders() ?: realCardreaders

    @Provides
    fun provideAppDelegateLocator(): AppDelegate.AppDelegateLocator = AppDelegate.AppDelegateLocator()

    @Provides
    @SingleIn(AppScope::class)
    fun provideForegroundActivityListener(
      application: Application,
      mainThreadEnforcer: ThreadEnforcer,
    ): ForegroundActivityProvider = ForegroundActivityListener(application, mainThreadEnforcer)

    /** The listener follows the activities while the app scope lives. */
    @Provides
    fun bindForegroundActivityListenerScoped(listener: ForegroundActivityProvider): Scoped =
      listener as Scoped

    @Provides
    fun provideBuyerLocalOverride(
      res: Res,
      application: Application,
      locale: Locale,
      moneyFormatter: MoneyFormatter,
    ): BuyerLocaleOverride = MobilePaymentsSdkBuyerLocaleOverride(res, application, locale, moneyFormatter)

    @Provides
    fun provideFailureMessageFactory(res: Res): FailureMessageFactory = FailureMessageFactory(res)

    /** Release builds set the dialog's content view as it is, with no development drawer. */
    @Provides
    fun provideReleaseDialogContentViewInitializer(): DialogContentViewInitializer =
      object : DialogContentViewInitializer {}

    @Provides
    @SingleIn(AppScope::class)
    fun provideDelegatingBackgroundWorkerFactory(): RealDelegatingBackgroundWorkerFactory =
      RealDelegatingBackgroundWorkerFactory()

    /** Nothing in the SDK listens to the app-wide bus: events posted to it are logged and dropped. */
    @Provides
    @SingleIn(AppScope::class)
    fun provideBadEventSink(): BadEventSink =
      object : BadEventSink {
        override fun post(event: Any) {
          logcat { "No listener for $event" }
        }
      }
  }
}
