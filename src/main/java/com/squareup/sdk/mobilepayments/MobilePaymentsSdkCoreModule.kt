/*
 * Dagger bindings for the SDK's application graph. They are declared in the companion object of an
 * abstract module, so the factories call them through MobilePaymentsSdkCoreModule.Companion
 * without a module instance. Several bindings let the Environment override a real implementation:
 * an environment method returns null to mean "none", and ?: falls back to the injected real
 * object. The Cardreaders and CardreaderPayments bindings both test
 * environment.provideCardreaders() for null, so they choose the environment's readers or the real
 * ones together. Bindings marked @SingleIn(AppScope::class) are built once per component, and the
 * rest on each injection.
 */
package com.squareup.sdk.mobilepayments

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.squareup.backgroundworker.RealDelegatingBackgroundWorkerFactory
import com.squareup.badbus.BadEventSink
import com.squareup.buyer.language.BuyerLocaleOverride
import com.squareup.cardreader.FelicaService
import com.squareup.cardreader.MagSwipeFailureFilter
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.RealCardreaders
import com.squareup.cardreaders.StateLoggerFactory
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger
import com.squareup.cdx.analytics.RealEmoneyAnalyticsLogger
import com.squareup.cdx.interactions.InteractionWorkflow
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.payment.RealCardreaderPayments
import com.squareup.cdx.payment.V2InPaymentState
import com.squareup.cdx.tmn.TmnAudioPlayer
import com.squareup.cdx.tmn.TmnTransactionIdGenerator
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
import com.squareup.settings.server.Features
import com.squareup.thread.Computation
import com.squareup.thread.Main
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.tmn.NoopTmnTimings
import com.squareup.tmn.miryo.NoOpMiryoWorkerDelayer
import com.squareup.util.ForegroundActivityListener
import com.squareup.util.ForegroundActivityProvider
import com.squareup.util.Res
import com.squareup.wavpool.swipe.SwipeBus
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import logcat.logcat
import mortar.Scoped

/** The SDK's own core bindings: its identity, the main thread, the environment's overrides. */
@Module
abstract class MobilePaymentsSdkCoreModule {
  /**
   * Holds every binding of this module; the enclosing class is abstract and cannot be
   * instantiated.
   */
  companion object {
    /** The SDK's version, reported with payments and analytics. */
    const val PRODUCT_VERSION_NAME = "0.1.0"
    /**
     * Paired with PRODUCT_VERSION_NAME. As a const it is inlined into callers at build time, so
     * code that reads it elsewhere keeps the value it was built with.
     */
    const val PRODUCT_VERSION_CODE = 1

    /**
     * App-scoped, so all users share one Handler on the main Looper.
     */
    @Provides
    @SingleIn(AppScope::class)
    fun uiThreadHandler(): MessagePoster {
      // Uses getMainLooper rather than the current thread's looper, so the handler targets the
      // main thread even when the graph first builds it on a background thread.
      val handler = Handler(Looper.getMainLooper())
      // Each block is queued and runs later on the main thread in posting order, never inline,
      // even when posted from the main thread.
      return MessagePoster { block -> handler.post(block) }
    }

    /**
     * Unscoped, so each injection gets a new DateTimeFormat.
     */
    @Provides
    fun provideDateTimeFormat(): DateTimeFormat = DateTimeFormat()

    /**
     * Together with the next binding, this exposes the two version constants to the graph as
     * String and Int.
     */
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

    /**
     * The environment's service wins when it has one, and a null answer falls back to the injected
     * service. For example, an environment returning null yields service unchanged. Because the
     * binding is unscoped, the environment is asked again on each injection.
     */
    @Provides
    fun provideMobileAuthorizationCodeService(
      service: MobileAuthorizationCodeService,
      environment: Environment,
    ): MobileAuthorizationCodeService = environment.provideMobileAuthorizationCodeService() ?: service

    /**
     * Same override rule as the authorization-code service, decided again on each injection.
     */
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

    /**
     * Always built over RealCardreaders and the injected SwipeBus, whatever the environment says.
     * provideCardreaderPayments hands it out only when the environment has no readers.
     */
    @Provides
    @SingleIn(AppScope::class)
    fun provideRealCardreaderPayments(
      realCardreaders: RealCardreaders,
      interactionWorkflow: InteractionWorkflow,
      magSwipeFailureFilter: MagSwipeFailureFilter,
      @Main mainContext: CoroutineContext,
      @Computation computationScheduler: Scheduler,
      swipeBus: SwipeBus,
    ): RealCardreaderPayments = RealCardreaderPayments(
      realCardreaders, interactionWorkflow, magSwipeFailureFilter, mainContext, computationScheduler, swipeBus,
    )

    /**
     * The interaction workflow that reader payments run through. It is the real readers' one; the
     * TMN inputs the component hands in are already part of it.
     */
    @Provides
    @SingleIn(AppScope::class)
    fun providePaymentworkflow(
      interactionWorkflow: InteractionWorkflow,
      cardreaders: Cardreaders,
      environment: Environment,
      loggerFactory: StateLoggerFactory,
      v2InPaymentState: V2InPaymentState,
      tmnAudioPlayer: TmnAudioPlayer,
      felicaService: FelicaService,
      felicaMediumTimeoutService: FelicaService,
      felicaLongTimeoutService: FelicaService,
      tmnTimings: NoopTmnTimings,
      features: Features,
      miryoWorkerDelayer: NoOpMiryoWorkerDelayer,
      transactionIdGenerator: TmnTransactionIdGenerator,
      emoneyAnalyticsLogger: RealEmoneyAnalyticsLogger,
      cardreaderAnalyticsLogger: RealCardreaderAnalyticsLogger,
    ): InteractionWorkflow = interactionWorkflow

    /** The real reader payments, or payments over the environment's own readers when it has them. */
    @Provides
    @SingleIn(AppScope::class)
    fun provideCardreaderPayments(
      realCardreaderPayments: RealCardreaderPayments,
      cardreaders: Cardreaders,
      paymentworkflow: InteractionWorkflow,
      magSwipeFailureFilter: MagSwipeFailureFilter,
      @Main mainContext: CoroutineContext,
      @Computation computationScheduler: Scheduler,
      environment: Environment,
    ): CardreaderPayments = if (environment.provideCardreaders() == null) {
      // With no environment readers, the Cardreaders binding is RealCardreaders too, so the
      // app-scoped real payments object is reused rather than a second one built.
      realCardreaderPayments
    } else {
      // With environment readers, a separate payments object is built over the environment's
      // Cardreaders and the interaction workflow. Its swipe bus is the environment's, or else a
      // new SwipeBus distinct from the injected one. Being app-scoped, this branch runs once and
      // its result is kept.
      RealCardreaderPayments(
        cardreaders, paymentworkflow, magSwipeFailureFilter, mainContext, computationScheduler,
        environment.provideSwipeBus() ?: SwipeBus(),
      )
    }

    /**
     * Unscoped, so each injection gets a new locator.
     */
    @Provides
    fun provideAppDelegateLocator(): AppDelegate.AppDelegateLocator = AppDelegate.AppDelegateLocator()

    /**
     * App-scoped, so the ForegroundActivityProvider and the Scoped binding below are one listener
     * over the Application. The cast in that binding throws ClassCastException if this ever
     * returns an object that is not Scoped.
     */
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

    /**
     * Unscoped: each injection builds a MobilePaymentsSdkBuyerLocaleOverride from the current Res,
     * Application, Locale and MoneyFormatter bindings.
     */
    @Provides
    fun provideBuyerLocalOverride(
      res: Res,
      application: Application,
      locale: Locale,
      moneyFormatter: MoneyFormatter,
    ): BuyerLocaleOverride = MobilePaymentsSdkBuyerLocaleOverride(res, application, locale, moneyFormatter)

    /**
     * A new FailureMessageFactory over Res on each injection.
     */
    @Provides
    fun provideFailureMessageFactory(res: Res): FailureMessageFactory = FailureMessageFactory(res)

    /** Release builds set the dialog's content view as it is, with no development drawer. */
    @Provides
    fun provideReleaseDialogContentViewInitializer(): DialogContentViewInitializer =
      object : DialogContentViewInitializer {}

    /**
     * App-scoped, so there is one delegating worker factory for the component's lifetime.
     */
    @Provides
    @SingleIn(AppScope::class)
    fun provideDelegatingBackgroundWorkerFactory(): RealDelegatingBackgroundWorkerFactory =
      RealDelegatingBackgroundWorkerFactory()

    /** Nothing in the SDK listens to the app-wide bus: events posted to it are logged and dropped. */
    @Provides
    @SingleIn(AppScope::class)
    fun provideBadEventSink(): BadEventSink =
      object : BadEventSink {
        // Accepts an event of any type and neither forwards nor rethrows it.
        override fun post(event: Any) {
          // The lambda lets logcat skip building the message, and calling the event's toString,
          // when logging is off.
          logcat { "No listener for $event" }
        }
      }
  }
}
