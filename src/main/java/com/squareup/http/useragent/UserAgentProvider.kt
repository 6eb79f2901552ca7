/*
 * Builds the User-Agent string from injected app, version, device, locale and build details, and
 * binds it and its product-name prefix for injection. UserAgentModule turns
 * UserAgentProvider.userAgent into the @UserAgent String and takes the @UserAgentId String from
 * AppIdentifiers. NoReaderSdkBucketBinIdModule binds a null bucket id, so no BucketBin part is
 * added. The factories at the end build each of these from Providers. UserAgentProvider_Factory
 * passes the Locale Provider itself into UserAgentProvider, so the locale is looked up whenever
 * userAgent is read.
 */
package com.squareup.http.useragent

import android.os.Build
import com.squareup.http.DeviceInformation
import com.squareup.identifiers.AppIdentifiers
import com.squareup.util.BuildFlavor
import com.squareup.util.PosBuild
import com.squareup.util.PosSdkVersionName
import dagger.Module
import dagger.Provides
import dagger.internal.Factory
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Qualifier
import kotlin.jvm.JvmStatic

/** The product name that starts the User-Agent. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class UserAgentId

/** The bucket of test card-reader SDK builds this app belongs to; null for released builds. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class ReaderSdkBucketBinId

/** Whether the app runs on an emulator rather than a device. */
class EnvironmentDiscovery @Inject constructor() {
  /**
   * Recomputed on each read from the Build fields. All four checks are case-sensitive, so a
   * fingerprint containing "Emulator" with a capital E matches none of them.
   */
  val isEmulator: Boolean
    get() = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
      Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
}

/**
 * Builds the User-Agent, e.g. "Mobile Payments SDK/2.1.0 (Android 14; Google Pixel 7; en-US)
 * Register/6.44.0", with " Beta" for beta builds. The locale is read each time, so a language change shows in the next request.
 */
class UserAgentProvider @Inject constructor(
  @UserAgentId private val userAgentId: String,
  @PosSdkVersionName private val registerVersionName: String,
  private val productVersionName: String,
  @ReaderSdkBucketBinId private val readerSdkBucketBinId: String?,
  private val environmentDiscovery: EnvironmentDiscovery,
  private val locale: Provider<Locale>,
  private val deviceInformation: DeviceInformation,
  private val posBuild: PosBuild,
) {
  /**
   * A getter, so each read rebuilds the string. Example: id "App", product "2.1.0", OS "14",
   * "Google" "Pixel 7", locale en-US, register "6.44.0", no bucket, and a beta build on an
   * emulator give "App/2.1.0 (Android 14; Google Pixel 7; en-US) Register/6.44.0 Beta Emulator".
   */
  val userAgent: String
    get() = buildString {
      append("$userAgentId/$productVersionName (Android ${deviceInformation.osVersion}; ")
      append("${deviceInformation.manufacturer} ${deviceInformation.model}; ${locale.get().toLanguageTag()}")
      append(") Register/$registerVersionName")
      // The suffixes come in this fixed order: BucketBin, then Beta, then Emulator. Each is added
      // only when its own condition holds.
      readerSdkBucketBinId?.let { append(" BucketBin/$it") }
      if (posBuild.buildFlavor == BuildFlavor.BETA) append(" Beta")
      if (environmentDiscovery.isEmulator) append(" Emulator")
    }
}

@Module
object UserAgentModule {
  @Provides @UserAgent @JvmStatic fun provideUserAgent(provider: UserAgentProvider): String = provider.userAgent
  @Provides @UserAgentId @JvmStatic fun provideUserAgentId(appIdentifiers: AppIdentifiers): String = appIdentifiers.userAgentId
}

/** Apps that are not test builds of the card-reader SDK have no bucket. */
@Module
object NoReaderSdkBucketBinIdModule {
  /**
   * Returning null makes userAgent skip the BucketBin part, because the let block runs only for a
   * non-null id.
   */
  @Provides @ReaderSdkBucketBinId @JvmStatic fun provideReaderSdkBucketBinId(): String? = null
}

/**
 * The factory needs no inputs, so one shared instance serves every create call. get still returns
 * a new EnvironmentDiscovery on each call.
 */
class EnvironmentDiscovery_Factory : Factory<EnvironmentDiscovery> {
  override fun get() = EnvironmentDiscovery()

  companion object {
    private val INSTANCE = EnvironmentDiscovery_Factory()
    @JvmStatic fun create() = INSTANCE
  }
}

/**
 * One shared instance; get hands back the module's null on every call.
 */
class NoReaderSdkBucketBinIdModule_ProvideReaderSdkBucketBinIdFactory : Factory<String?> {
  override fun get(): String? = NoReaderSdkBucketBinIdModule.provideReaderSdkBucketBinId()

  companion object {
    private val INSTANCE = NoReaderSdkBucketBinIdModule_ProvideReaderSdkBucketBinIdFactory()
    @JvmStatic fun create() = INSTANCE
  }
}

class UserAgentModule_ProvideUserAgentIdFactory(private val appIdentifiers: Provider<out AppIdentifiers>) : Factory<String> {
  override fun get() = UserAgentModule.provideUserAgentId(appIdentifiers.get())

  companion object {
    @JvmStatic fun create(appIdentifiers: Provider<out AppIdentifiers>) = UserAgentModule_ProvideUserAgentIdFactory(appIdentifiers)
  }
}

class UserAgentModule_ProvideUserAgentFactory(private val provider: Provider<UserAgentProvider>) : Factory<String> {
  override fun get() = UserAgentModule.provideUserAgent(provider.get())

  companion object {
    @JvmStatic fun create(provider: Provider<UserAgentProvider>) = UserAgentModule_ProvideUserAgentFactory(provider)
  }
}

class UserAgentProvider_Factory(
  private val userAgentId: Provider<String>,
  private val registerVersionName: Provider<String>,
  private val productVersionName: Provider<String>,
  private val readerSdkBucketBinId: Provider<String?>,
  private val environmentDiscovery: Provider<EnvironmentDiscovery>,
  private val locale: Provider<Locale>,
  private val deviceInformation: Provider<DeviceInformation>,
  private val posBuild: Provider<out PosBuild>,
) : Factory<UserAgentProvider> {
  /**
   * Every input except locale is resolved once here. The Locale Provider itself is passed on, and
   * userAgent calls get() on it at each read.
   */
  override fun get() = UserAgentProvider(
    userAgentId.get(), registerVersionName.get(), productVersionName.get(), readerSdkBucketBinId.get(),
    environmentDiscovery.get(), locale, deviceInformation.get(), posBuild.get()
  )

  companion object {
    @JvmStatic fun create(
      userAgentId: Provider<String>,
      registerVersionName: Provider<String>,
      productVersionName: Provider<String>,
      readerSdkBucketBinId: Provider<String?>,
      environmentDiscovery: Provider<EnvironmentDiscovery>,
      locale: Provider<Locale>,
      deviceInformation: Provider<DeviceInformation>,
      posBuild: Provider<out PosBuild>,
    ) = UserAgentProvider_Factory(
      userAgentId, registerVersionName, productVersionName, readerSdkBucketBinId, environmentDiscovery, locale, deviceInformation, posBuild
    )
  }
}
