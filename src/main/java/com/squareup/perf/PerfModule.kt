package com.squareup.perf

import dagger.Module
import dagger.Provides

/** When the app's process started, for the app-start event. */
@Module
abstract class PerfModule {
  companion object {
    @Provides
    fun provideAppStart(): AppStart = AppStart.current
  }
}
