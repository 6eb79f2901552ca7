/*
 * Sends barcode scanner events to Analytics, always as an ES2 event and, unless the
 * DISABLE_ES1_LOGGING feature is enabled, also as an ES1 event built from the same
 * PeripheralAnalytics record. The ContributesBinding annotation binds this class as the
 * BarcodeScannerAnalyticsLogger in AppScope. Each method builds its events through factory
 * functions on the event classes. The feature flag is read once and then cached.
 */
package com.squareup.cdx.analytics

import com.squareup.analytics.Analytics
import com.squareup.cdx.analytics.events.BarcodeScannerEs1Event
import com.squareup.cdx.analytics.events.BarcodeScannerEs2Event
import com.squareup.dagger.AppScope
import com.squareup.settings.server.Features
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(AppScope::class)
class RealBarcodeScannerAnalyticsLogger @Inject constructor(
  private val analytics: Analytics,
  private val features: Features,
) : BarcodeScannerAnalyticsLogger {

  /**
   * Read lazily on the first log call and cached for the lifetime of this instance, so changing
   * the feature later does not change which events this instance emits.
   */
  private val logEs1 by lazy { !features.isEnabled(Features.Feature.DISABLE_ES1_LOGGING) }

  override fun logBarcodeScannerConnected(
    barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics,
  ) {
    // Each method logs ES1 before ES2, so while ES1 logging is on, one call produces two events.
    if (logEs1) {
      analytics.logEvent(BarcodeScannerEs1Event.forBarcodeScannerConnected(barcodeScannerAnalytics))
    }
    analytics.logEvent(BarcodeScannerEs2Event.forBarcodeScannerConnected(barcodeScannerAnalytics))
  }

  override fun logBarcodeScannerDisconnected(
    barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics,
  ) {
    if (logEs1) {
      analytics.logEvent(BarcodeScannerEs1Event.forBarcodeScannerDisconnected(barcodeScannerAnalytics))
    }
    analytics
      .logEvent(BarcodeScannerEs2Event.forBarcodeScannerDisconnected(barcodeScannerAnalytics))
  }

  override fun logBarcodeScannerSuccessfulScan(
    barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics,
  ) {
    if (logEs1) {
      analytics
        .logEvent(BarcodeScannerEs1Event.forBarcodeScannerSuccessfulScan(barcodeScannerAnalytics))
    }
    analytics
      .logEvent(BarcodeScannerEs2Event.forBarcodeScannerSuccessfulScan(barcodeScannerAnalytics))
  }

  override fun logBarcodeScannerUnexpectedModifier(
    barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics,
  ) {
    if (logEs1) {
      analytics
        .logEvent(BarcodeScannerEs1Event.forBarcodeScannerUnexpectedModifier(barcodeScannerAnalytics))
    }
    analytics
      .logEvent(BarcodeScannerEs2Event.forBarcodeScannerUnexpectedModifier(barcodeScannerAnalytics))
  }

  override fun logBarcodeScannerUnsupportedModifier(
    barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics
  ) {
    if (logEs1) {
      analytics
        .logEvent(BarcodeScannerEs1Event.forBarcodeScannerUnsupportedModifier(barcodeScannerAnalytics))
    }
    analytics
      .logEvent(BarcodeScannerEs2Event.forBarcodeScannerUnsupportedModifier(barcodeScannerAnalytics))
  }

  /**
   * Scanner-scale scans log only an ES2 event, so the ES1 flag has no effect here.
   */
  override fun logScannerScaleSuccessfulScan(barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics) {
    analytics.logEvent(BarcodeScannerEs2Event.forScannerScaleSuccessfulScan(barcodeScannerAnalytics))
  }
}
