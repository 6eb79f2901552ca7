package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderOutput

/** What the reader's power feature reports. */
sealed class PowerFeatureOutput : ReaderOutput {
  /** A battery reading; [isStartup] marks the one the reader sends once it is ready. */
  data class OnBatteryInfo(
    val percentage: Int,
    val isCritical: Boolean,
    val isStartup: Boolean,
    val isCharging: Boolean,
  ) : PowerFeatureOutput()
}
