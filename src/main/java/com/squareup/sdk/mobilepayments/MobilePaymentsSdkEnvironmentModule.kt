package com.squareup.sdk.mobilepayments

import android.app.Application
import com.squareup.dagger.AppScope
import com.squareup.dagger.ForScope
import com.squareup.dagger.SingleIn
import com.squareup.environment.EnvironmentResolver
import com.squareup.sdk.mobilepayments.account.status.AccountStatusInfoService
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures.NumericFeature
import com.squareup.sdk.mobilepayments.account.status.RealAccountStatusInfoService
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder
import com.squareup.sdk.mobilepayments.environment.Environment
import com.squareup.sdk.mobilepayments.environment.LocalEnvironment
import com.squareup.services.payment.PaymentService
import com.squareup.services.payment.SimplePaymentService
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mortar.Scoped

/** The environment the SDK talks to, and the seller's features read from the account status. */
@Module
object MobilePaymentsSdkEnvironmentModule {
  /** Production, unless the host's setting names another server (see [LocalEnvironment]). */
  @Provides
  @SingleIn(AppScope::class)
  fun provideEnvironment(applicationId: String, application: Application): Environment =
    LocalEnvironment.fromHostConfiguration(applicationId, application)

  @Provides
  fun provideMobilePaymentsSdkEnvironment(
    applicationId: String,
  ): com.squareup.sdk.mobilepayments.settings.Environment =
    if (applicationId.startsWith("sandbox-")) {
      com.squareup.sdk.mobilepayments.settings.Environment.SANDBOX
    } else {
      com.squareup.sdk.mobilepayments.settings.Environment.PRODUCTION
    }

  /** Sandbox application ids start with "sandbox-"; every other id is a production one. */
  @Provides
  fun provideSquareEndpointEnvironmentResolver(applicationId: String): EnvironmentResolver =
    object : EnvironmentResolver {
      override val isProduction: Boolean = !applicationId.startsWith("sandbox-")
    }

  /** The seller's boolean features: those of the latest account status, false when absent. */
  @Provides
  @SingleIn(AppScope::class)
  fun provideBooleanFeatures(holder: MobilePaymentsSdkAuthenticationHolder): Features =
    object : Features {
      private val flows = mutableMapOf<Feature, MutableStateFlow<Boolean>>()

      init {
        // The flows handed out follow the account status as the seller signs in and out.
        holder.isLoggedIn.onEach { synchronized(flows) { flows.forEach { (feature, flow) -> flow.value = valueOf(feature) } } }
          .launchIn(CoroutineScope(Dispatchers.Unconfined))
      }

      private fun valueOf(feature: Feature) = holder.accountStatusInfo.features?.get(feature) ?: false

      override fun latest(feature: Feature): StateFlow<Boolean> = synchronized(flows) {
        flows.getOrPut(feature) { MutableStateFlow(false) }.also { it.value = valueOf(feature) }
      }
    }

  /** The seller's numeric features, each at its default until the account status sets it. */
  @Provides
  fun provideNumericFeatures(holder: MobilePaymentsSdkAuthenticationHolder): NumericFeatures =
    object : NumericFeatures {
      override fun latest(feature: NumericFeature): Long =
        holder.accountStatusInfo.numericFeatures?.get(feature) ?: feature.defaultValue
    }

  @Provides
  fun provideAccountStatusInfoService(
    environment: Environment,
    real: RealAccountStatusInfoService,
  ): AccountStatusInfoService = environment.provideAccountStatusInfoService() ?: real

  @Provides
  fun providePaymentService(service: SimplePaymentService): PaymentService = service

  @Provides
  @ElementsIntoSet
  @ForScope(AppScope::class)
  fun provideEmptyAppScopedSet(): Set<Scoped> = emptySet()
}
