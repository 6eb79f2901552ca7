package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput

/** Inputs for the reader's system feature. */
sealed class SystemFeatureMessage : ReaderInput {
  object InitializeSystemFeature : SystemFeatureMessage()

  /** Asks for the serial number and firmware version. */
  object RequestSystemInfo : SystemFeatureMessage()

  /** Sets the reader firmware's feature flags. */
  data class SetFeatureFlags(val flags: Map<String, Boolean>) : SystemFeatureMessage()
}

/** What the reader's system feature reports. */
sealed class SystemFeatureOutput : ReaderOutput {
  object FeatureFlagsSuccess : SystemFeatureOutput()
  object FeatureFlagsFailed : SystemFeatureOutput()
  data class HardwareSerialNumberReceived(val serialNumber: String) : SystemFeatureOutput()
  data class FirmwareVersionReceived(val firmwareVersion: String) : SystemFeatureOutput()
  data class ReaderErrorReceived(val error: ReaderError) : SystemFeatureOutput()
}
