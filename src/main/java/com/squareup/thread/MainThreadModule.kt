package com.squareup.thread

import android.os.Looper
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.thread.executor.AndroidMainThread
import com.squareup.thread.executor.MainThread
import dagger.Module
import dagger.Provides

/** The main thread, to post to and to check that code runs on it. */
@Module
object MainThreadModule {
  @Provides
  fun provideAndroidMainThread(): MainThread = AndroidMainThread()

  @Provides
  @Main
  fun provideMainThreadEnforcer(): ThreadEnforcer =
    object : ThreadEnforcer {
      override fun isTargetThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }
}
