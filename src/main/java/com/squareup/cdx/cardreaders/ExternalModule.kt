package com.squareup.cdx.cardreaders

import dagger.Module
import dagger.Provides

/** Which kinds of readers the app looks for. */
data class SupportedReaders(val ble: Boolean, val usb: Boolean)

/** Reader settings of apps outside the maker's own point of sale. */
@Module
abstract class ExternalModule {
  companion object {
    /** Bluetooth and USB readers. */
    @Provides
    fun providesSupportedReaders(): SupportedReaders = SupportedReaders(ble = true, usb = true)
  }
}
