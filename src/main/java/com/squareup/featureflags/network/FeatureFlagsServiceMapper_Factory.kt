/*
 * Dagger factory for FeatureFlagsServiceMapper. create wraps a provider of the device attributes.
 * Each get reads that provider once and builds a new mapper through newInstance, so no mapper is
 * shared between calls.
 */
package com.squareup.featureflags.network

import com.squareup.featureflags.attributes.AdditionalDeviceAttributes
import dagger.internal.Factory
import javax.inject.Provider

class FeatureFlagsServiceMapper_Factory(
  private val additionalDeviceAttributes: Provider<AdditionalDeviceAttributes>,
) : Factory<FeatureFlagsServiceMapper> {
  override fun `get`(): FeatureFlagsServiceMapper = newInstance(additionalDeviceAttributes.get())

  companion object {
    @JvmStatic fun create(additionalDeviceAttributes: Provider<AdditionalDeviceAttributes>) =
      FeatureFlagsServiceMapper_Factory(additionalDeviceAttributes)

    @JvmStatic fun newInstance(additionalDeviceAttributes: AdditionalDeviceAttributes) =
      FeatureFlagsServiceMapper(additionalDeviceAttributes)
  }
}
