package com.squareup.featureflags

import dagger.internal.Factory

/**
 * The object is itself the factory, so create() returns it, and each get() builds a new extractor.
 */
object FeatureFlagValueExtractor_Factory : Factory<FeatureFlagValueExtractor> {
  override fun `get`(): FeatureFlagValueExtractor = newInstance()

  @JvmStatic
  fun create(): FeatureFlagValueExtractor_Factory = this

  @JvmStatic
  fun newInstance(): FeatureFlagValueExtractor = FeatureFlagValueExtractor()
}
