package com.squareup.cdx.cardreaders

import com.squareup.cardreaders.NativeLoggingEnabled
import dagger.Module
import dagger.Provides

/** Reader settings of release builds. */
@Module
object ExternalReleaseModule {
  /** Release builds keep the reader library's own logging off. */
  @Provides @NativeLoggingEnabled
  fun provideNativeLoggingEnabled(): Boolean = false
}
