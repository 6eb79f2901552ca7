/*
 * Declares five device-targeted flags that set the analytics log store limits and view-event
 * logging, plus a provider interface and its client-backed implementation. Each getter asks the
 * flags client for the latest value on every read, so callers see flag changes without being
 * rebuilt. The Int defaults work out to 5 MiB of disk, 512 KiB of memory and 64 KiB per event.
 */
package com.squareup.logdriver.featureflags

import com.squareup.featureflags.BooleanFeatureFlag
import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.FeatureFlagsClient
import com.squareup.featureflags.IntFeatureFlag
import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag
import javax.inject.Inject

/**
 * The default is 5 * 1024 * 1024 = 5,242,880 bytes.
 */
@ContributesDynamicConfigurationFlag(description = "Bytes of disk the stored analytics logs may take")
object LogdriverDiskStorageSizeBytes : IntFeatureFlag(
  key = "logdriver-disk-storage-size-bytes",
  target = FeatureFlagTarget.DeviceId,
  default = 5 * 1024 * 1024
)

/**
 * No default is given here, so the one BooleanFeatureFlag declares applies.
 */
@ContributesDynamicConfigurationFlag(description = "Whether stored analytics logs are trimmed when the disk runs low")
object LogdriverDiskUsageReductionEnabled : BooleanFeatureFlag(
  key = "logdriver-disk-usage-reduction-enabled",
  target = FeatureFlagTarget.DeviceId
)

/**
 * The default is 512 * 1024 = 524,288 bytes.
 */
@ContributesDynamicConfigurationFlag(description = "Bytes of memory the analytics logs not yet stored may take")
object LogdriverInMemoryStorageSizeBytes : IntFeatureFlag(
  key = "logdriver-in-memory-storage-size-bytes",
  target = FeatureFlagTarget.DeviceId,
  default = 512 * 1024
)

/**
 * The default is 64 * 1024 = 65,536 bytes.
 */
@ContributesDynamicConfigurationFlag(description = "Largest analytics log event, in bytes; larger ones are dropped")
object LogdriverMaxEventSizeBytes : IntFeatureFlag(
  key = "logdriver-max-event-size-bytes",
  target = FeatureFlagTarget.DeviceId,
  default = 64 * 1024
)

/**
 * Defaults to true. RealEs1LogFilterPolicy reads this only for event names that start with "View".
 */
@ContributesDynamicConfigurationFlag(description = "Whether view events are logged to event stream v1")
object LogdriverShouldLogEs1ViewEvents : BooleanFeatureFlag(
  key = "logdriver-should-log-es1-view-events",
  target = FeatureFlagTarget.DeviceId,
  defaultValue = true
)

/** The limits and switches of the analytics log stores, as the flags set them now. */
interface LogdriverFeatureFlagsProvider {
  val diskStorageSizeBytes: Int
  val diskUsageReductionEnabled: Boolean
  val inMemoryStorageSizeBytes: Int
  val maxEventSizeBytes: Int
  val shouldLogEs1ViewEvents: Boolean
}

/**
 * Nothing is cached: two reads of the same property can differ if the flag changes between them.
 */
class RealLogdriverFeatureFlagsProvider @Inject constructor(
  private val featureFlagsClient: FeatureFlagsClient,
) : LogdriverFeatureFlagsProvider {
  override val diskStorageSizeBytes: Int get() = featureFlagsClient.latest(LogdriverDiskStorageSizeBytes).value
  override val diskUsageReductionEnabled: Boolean get() = featureFlagsClient.latest(LogdriverDiskUsageReductionEnabled).value
  override val inMemoryStorageSizeBytes: Int get() = featureFlagsClient.latest(LogdriverInMemoryStorageSizeBytes).value
  override val maxEventSizeBytes: Int get() = featureFlagsClient.latest(LogdriverMaxEventSizeBytes).value
  override val shouldLogEs1ViewEvents: Boolean get() = featureFlagsClient.latest(LogdriverShouldLogEs1ViewEvents).value
}
