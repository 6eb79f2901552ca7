package com.squareup.cdphelper

import android.app.Application
import com.squareup.android.util.RealPosBuild
import com.squareup.cdp.internal.createCdpBatchUploader
import com.squareup.common.persistence.RealSqliteFileDriver
import com.squareup.common.persistence.RealSqliteInMemoryDriver
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.environment.EnvironmentResolver
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers
import com.squareup.logdriver.featureflags.RealLogdriverFeatureFlagsProvider
import com.squareup.logdriver.filtering.RealCdpLogFilterPolicy
import com.squareup.logobserver.RealCdpLogObserver
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.CDP_USE_SQLITE
import dagger.Module
import dagger.Provides
import java.util.Locale
import java.util.Optional
import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient
import shadow.com.f2prateek.rx.preferences2.Preference

@Module
object CdpHelperModule {
  private const val PRODUCTION_CDP_URL = "https://api.squareup.com/"
  private const val STAGING_CDP_URL = "https://api.squareupstaging.com/"

  /** Bytes one queued message takes at most, to turn the in-memory store size into a count. */
  private const val APPROXIMATE_MESSAGE_BYTES = 1024

  /**
   * The CDP client of this installation, uploading with the unauthenticated client to the CDP host
   * of the environment (the host's application id is the API key). Messages carry the app, SDK
   * and device properties, and wait in the SQLite file store when the seller's features ask for it
   * (as last known at start), else in the in-memory database.
   */
  @Provides
  @SingleIn(AppScope::class)
  fun provideCdpAnalyticsFactory(
    application: Application,
    installationId: String,
    deviceIdProvider: DeviceIdProvider,
    appIdentifiers: MobilePaymentsSdkAppIdentifiers,
    productVersionName: String,
    productVersionCode: Int,
    applicationId: String,
    posBuild: RealPosBuild,
    okHttpClient: OkHttpClient,
    locale: Locale,
    onboardRedirectPath: Preference<String>,
    features: Features,
    logdriverFlags: RealLogdriverFeatureFlagsProvider,
    environmentResolver: EnvironmentResolver,
    filterPolicy: RealCdpLogFilterPolicy,
    fileDriver: RealSqliteFileDriver,
    inMemoryDriver: RealSqliteInMemoryDriver,
    ioContext: CoroutineContext,
    computationContext: CoroutineContext,
    observer: RealCdpLogObserver,
    isSuperPos: Optional<Boolean>,
  ): CdpAnalyticsFactory {
    val baseUrl = if (environmentResolver.isProduction) PRODUCTION_CDP_URL else STAGING_CDP_URL
    val store = CdpMessageStore(if (features.isEnabled(CDP_USE_SQLITE)) fileDriver else inMemoryDriver)
    return CdpAnalyticsFactory(
      anonymousId = installationId,
      commonProperties = mapOf(
        "app_name" to appIdentifiers.userAgentId,
        "app_version" to productVersionName,
        "app_build" to productVersionCode,
        "host_package" to application.packageName,
        "application_id" to applicationId,
        "device_id" to deviceIdProvider.getDeviceId().id,
        "locale" to locale.toLanguageTag(),
      ),
      store = store,
      uploader = createCdpBatchUploader(okHttpClient, baseUrl, applicationId),
      filterPolicy = filterPolicy,
      observer = observer,
      ioContext = ioContext,
      maxQueuedMessages = logdriverFlags.inMemoryStorageSizeBytes / APPROXIMATE_MESSAGE_BYTES,
    )
  }
}
