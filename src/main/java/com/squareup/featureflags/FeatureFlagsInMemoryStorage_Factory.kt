package com.squareup.featureflags

import dagger.internal.Factory

/**
 * The object is its own factory, and each get() returns a new storage with an empty flag list;
 * nothing here keeps one instance per app.
 */
object FeatureFlagsInMemoryStorage_Factory : Factory<FeatureFlagsInMemoryStorage> {
  override fun `get`(): FeatureFlagsInMemoryStorage = newInstance()

  @JvmStatic
  fun create(): FeatureFlagsInMemoryStorage_Factory = this

  @JvmStatic
  fun newInstance(): FeatureFlagsInMemoryStorage = FeatureFlagsInMemoryStorage()
}
