package com.squareup.cardreader.loader

import android.app.Application
import com.squareup.settings.server.Features
import dagger.Module
import dagger.Provides

/** Loads the reader's native libraries. */
interface LibraryLoader {
  /** Throws UnsatisfiedLinkError when [libraryName] is not on the device. */
  fun load(libraryName: String)
}

@Module
object RelinkerLibraryLoaderModule {
  /** Loads libraries through the platform loader, logging each load when native-library logging is on. */
  @Provides
  fun bindRelinkerLoader(application: Application, nativeLibraryLogging: Boolean, features: Features): LibraryLoader =
    object : LibraryLoader {
      override fun load(libraryName: String) {
        if (nativeLibraryLogging) logcat.logcat("LibraryLoader") { "loading $libraryName" }
        System.loadLibrary(libraryName)
      }
    }
}
