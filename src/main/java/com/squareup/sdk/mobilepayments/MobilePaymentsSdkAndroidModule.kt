/*
 * Supplies the device's identity and local settings to the app-scoped graph. One private
 * preferences file is opened once per app scope and wrapped for Rx reads, and the ad-id cache and
 * the device name are both read from that wrapper. The interface bindings hand callers the SDK's
 * chosen implementations.
 */
package com.squareup.sdk.mobilepayments

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.deviceid.DeviceId
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.deviceid.DeviceSerialProvider
import com.squareup.deviceid.RealDeviceSerialProvider
import com.squareup.devicename.AppLocalDeviceNameSettings
import com.squareup.devicename.DeviceNameSettings
import com.squareup.settings.AdId
import com.squareup.settings.InstallationId
import dagger.Module
import dagger.Provides
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/** The device's own settings and identity, kept in the SDK's preferences file. */
@Module
object MobilePaymentsSdkAndroidModule {
  /**
   * Renaming this file would leave the stored ad id and device name behind in the old file, so
   * reads would start from an empty one.
   */
  private const val DEVICE_PREFERENCES = "mobile_payments_sdk_device"

  @Provides
  @SingleIn(AppScope::class)
  fun provideDevicePreferences(app: Application): SharedPreferences =
    app.getSharedPreferences(DEVICE_PREFERENCES, Context.MODE_PRIVATE)

  @Provides
  @SingleIn(AppScope::class)
  fun provideRxPreferences(prefs: SharedPreferences): RxSharedPreferences =
    RxSharedPreferences.create(prefs)

  @Provides
  @SingleIn(AppScope::class)
  @AdId
  fun provideAdIdCache(preferences: RxSharedPreferences): Preference<String> =
    preferences.getString("ad-id")

  /**
   * This binding is unscoped, so each injection calls getString again, but the shared key ties
   * every copy to the same stored value.
   */
  @Provides
  fun provideDeviceNamePref(preferences: RxSharedPreferences): Preference<String> =
    preferences.getString("device-name")

  /** The SDK identifies the device by its installation id, never by a hardware id. */
  @Provides
  fun provideDeviceIdProvider(@InstallationId installationId: String): DeviceIdProvider =
    object : DeviceIdProvider {
      // The flag does not change the result: both true and false return the same InstallationId.
      override fun getDeviceId(useSharedInstallationId: Boolean): DeviceId =
        DeviceId.InstallationId(installationId)
    }

  /**
   * A request for DeviceNameSettings is answered with the app-local settings object.
   */
  @Provides
  fun provideDeviceNameSettings(settings: AppLocalDeviceNameSettings): DeviceNameSettings = settings

  /**
   * A request for DeviceSerialProvider is answered with RealDeviceSerialProvider.
   */
  @Provides
  fun provideDeviceSerialProvider(provider: RealDeviceSerialProvider): DeviceSerialProvider = provider

  /** One background thread for the device's slow reads (DRM id). */
  @Provides
  @SingleIn(AppScope::class)
  fun provideExecutor(): Executor = Executors.newSingleThreadExecutor()
}
