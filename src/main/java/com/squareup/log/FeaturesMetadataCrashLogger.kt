package com.squareup.log

import com.squareup.crash.CrashMetadata
import javax.inject.Inject

/** Gives the state of one feature (its keys and values) for crash reports. */
fun interface FeatureMetadataProvider {
  fun featureMetadata(): Map<String, String>
}

/** Adds the state of every contributed feature to a crash report as it is made. */
class FeaturesMetadataCrashLogger @Inject constructor(
  private val featureMetadataProviders: Set<@JvmSuppressWildcards FeatureMetadataProvider>,
) : CrashMetadata.Client {
  override fun addCrashMetadata(metadata: CrashMetadata) {
    featureMetadataProviders.forEach { provider ->
      provider.featureMetadata().forEach { (key, value) -> metadata[key] = value }
    }
  }
}
