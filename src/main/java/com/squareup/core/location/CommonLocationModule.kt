/*
 * Supplies the location comparer and the last-best-location store to the dependency graph through
 * provider functions on the module's companion object.
 */
package com.squareup.core.location

import com.google.gson.Gson
import com.squareup.core.location.comparer.LocationComparer
import com.squareup.persistent.DefaultPersistentFactory
import com.squareup.util.Clock
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.Executor

@Module
abstract class CommonLocationModule {
  companion object {
    @Provides
    fun provideLocationComparer(clock: Clock): LocationComparer = LocationComparer(clock)

    /** The last best fix, kept as JSON in the app's files directory and written on the file thread. */
    @Provides
    fun provideLastBestLocationPersistent(
      gson: Gson,
      filesDirectory: File,
      persistentFactory: DefaultPersistentFactory,
      fileThreadExecutor: Executor,
    ): LastBestLocationStore = LastBestLocationStore(
      persistentFactory.getJsonFile(File(filesDirectory, LAST_BEST_LOCATION_FILE), LastBestLocationStore.StoredLocation::class.java)
    )

    /**
     * The file name is resolved against the injected files directory, so the JSON file sits
     * directly in that directory. Changing the name points the store at a different file.
     */
    private const val LAST_BEST_LOCATION_FILE = "last-best-location.json"
  }
}
