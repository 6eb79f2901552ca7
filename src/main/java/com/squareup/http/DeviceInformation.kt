/*
 * Reads the device's manufacturer, model and OS release from Build into one value, which Dagger
 * gets through a module and the module's factory.
 */
package com.squareup.http

import android.os.Build
import dagger.Module
import dagger.Provides
import dagger.internal.Factory
import kotlin.jvm.JvmStatic

/** The hardware and OS the app runs on, as the User-Agent reports them. */
data class DeviceInformation(val manufacturer: String, val model: String, val osVersion: String)

@Module
object RealDeviceInformationModule {
  @Provides @JvmStatic
  fun provideDeviceInformation(): DeviceInformation = DeviceInformation(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE)
}

class RealDeviceInformationModule_ProvideDeviceInformationFactory : Factory<DeviceInformation> {
  override fun get() = provideDeviceInformation()

  companion object {
    private val INSTANCE = RealDeviceInformationModule_ProvideDeviceInformationFactory()
    // Always the same factory, which holds no state.
    @JvmStatic fun create() = INSTANCE
    @JvmStatic fun provideDeviceInformation() = RealDeviceInformationModule.provideDeviceInformation()
  }
}
