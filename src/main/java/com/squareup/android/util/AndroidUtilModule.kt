/*
 * Gives the dependency graph Android system services and device facts, each read from the
 * Application when it is requested. The module object holds the provider functions.
 * AndroidUtilModuleFactory adapts each of them to Dagger's Factory: on every get() it pulls the
 * Application from its provider and passes it to a function reference. The subclasses below only
 * fix the type and the function, and add a static create(). Service lookups use the typed
 * getSystemService overload and fail at once when the service is absent. Nothing is cached, so
 * every get() repeats the lookup.
 */
package com.squareup.android.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.WindowManager
import com.squareup.util.AndroidId
import dagger.Module
import dagger.Provides
import dagger.internal.Factory
import java.io.File
import java.util.Locale
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/** The application's system services and device facts. */
@Module
object AndroidUtilModule {
  @SuppressLint("HardwareIds")
  @Provides @AndroidId @JvmStatic
  fun provideAndroidId(application: Application): String =
    Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

  /**
   * Every service provider here goes through service(), so a missing service throws
   * IllegalStateException instead of returning null.
   */
  @Provides @JvmStatic fun provideAudioManager(application: Application): AudioManager = application.service()
  @Provides @JvmStatic fun provideConnectivityManager(application: Application): ConnectivityManager = application.service()
  @Provides @JvmStatic fun provideFilesDirectory(application: Application): File = application.filesDir
  /** The user's first preferred locale, read now (it changes with the device settings). */
  @Provides @JvmStatic fun provideLocale(application: Application): Locale = application.resources.configuration.locales[0]
  @Provides @JvmStatic fun provideLocationManager(application: Application): LocationManager = application.service()
  @Provides @JvmStatic fun provideResources(application: Application): Resources = application.resources
  @Provides @JvmStatic fun provideTelephonyManager(application: Application): TelephonyManager = application.service()
  /**
   * Unlike the other services, WifiManager is looked up on the application context rather than on
   * the Application itself.
   */
  @Provides @JvmStatic fun provideWifiManager(application: Application): WifiManager = application.applicationContext.service()
  @Provides @JvmStatic fun provideWindowManager(application: Application): WindowManager = application.service()

  /**
   * Looks up a system service by its class. checkNotNull turns a null lookup into an
   * IllegalStateException whose message names the class, for example "No TelephonyManager on this
   * device".
   */
  private inline fun <reified T : Any> android.content.Context.service(): T =
    checkNotNull(getSystemService(T::class.java)) { "No ${T::class.java.simpleName} on this device" }
}

/** The generated factories of [AndroidUtilModule]: each reads the application's provider on every get(). */
abstract class AndroidUtilModuleFactory<T : Any> internal constructor(
  private val application: Provider<Application>,
  private val provide: (Application) -> T
) : Factory<T> {
  /**
   * Resolves the Application and then applies the module function. Two get() calls run the lookup
   * twice, because nothing is kept between them.
   */
  override fun get(): T = provide(application.get())
}

class AndroidUtilModule_ProvideAndroidIdFactory(a: Provider<Application>) : AndroidUtilModuleFactory<String>(a, AndroidUtilModule::provideAndroidId) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideAndroidIdFactory(application) }
}

class AndroidUtilModule_ProvideAudioManagerFactory(a: Provider<Application>) : AndroidUtilModuleFactory<AudioManager>(a, AndroidUtilModule::provideAudioManager) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideAudioManagerFactory(application) }
}

class AndroidUtilModule_ProvideConnectivityManagerFactory(a: Provider<Application>) : AndroidUtilModuleFactory<ConnectivityManager>(a, AndroidUtilModule::provideConnectivityManager) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideConnectivityManagerFactory(application) }
}

class AndroidUtilModule_ProvideFilesDirectoryFactory(a: Provider<Application>) : AndroidUtilModuleFactory<File>(a, AndroidUtilModule::provideFilesDirectory) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideFilesDirectoryFactory(application) }
}

/**
 * Each get() calls provideLocale again, so the result follows the configuration at the moment of
 * the call, not at the moment the graph was built.
 */
class AndroidUtilModule_ProvideLocaleFactory(a: Provider<Application>) : AndroidUtilModuleFactory<Locale>(a, AndroidUtilModule::provideLocale) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideLocaleFactory(application) }
}

class AndroidUtilModule_ProvideLocationManagerFactory(a: Provider<Application>) : AndroidUtilModuleFactory<LocationManager>(a, AndroidUtilModule::provideLocationManager) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideLocationManagerFactory(application) }
}

class AndroidUtilModule_ProvideResourcesFactory(a: Provider<Application>) : AndroidUtilModuleFactory<Resources>(a, AndroidUtilModule::provideResources) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideResourcesFactory(application) }
}

class AndroidUtilModule_ProvideTelephonyManagerFactory(a: Provider<Application>) : AndroidUtilModuleFactory<TelephonyManager>(a, AndroidUtilModule::provideTelephonyManager) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideTelephonyManagerFactory(application) }
}

class AndroidUtilModule_ProvideWifiManagerFactory(a: Provider<Application>) : AndroidUtilModuleFactory<WifiManager>(a, AndroidUtilModule::provideWifiManager) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideWifiManagerFactory(application) }
}

class AndroidUtilModule_ProvideWindowManagerFactory(a: Provider<Application>) : AndroidUtilModuleFactory<WindowManager>(a, AndroidUtilModule::provideWindowManager) {
  companion object { @JvmStatic fun create(application: Provider<Application>) = AndroidUtilModule_ProvideWindowManagerFactory(application) }
}
