/*
 * Builds one kotlinx.serialization serializer for the whole PeripheralAnalytics sealed hierarchy.
 * The object is itself a function, so callers invoke it to get a KSerializer<Any>. Each invoke()
 * call constructs a new SealedClassSerializer from two arrays: the subclass types and their
 * generated serializers. These arrays are matched by position, so both must list the same classes
 * in the same order and have the same length. A new subclass must therefore be added to both at
 * the same index. Nested types such as PrinterEs2Analytics.PrintJobEs2Analytics are listed as
 * leaves, and the serialName ties encoded values to the base type.
 */
package com.squareup.cdx.analytics

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/** Supports serialization of the [PeripheralAnalytics] sealed classes for each subclass. */
@OptIn(ExperimentalSerializationApi::class)
internal object PeripheralAnalyticsSerializerProvider : () -> KSerializer<Any> {

  /**
   * The unchecked cast widens the sealed serializer to KSerializer<Any> so it fits the function
   * type this object implements. It only works when the values being serialized are instances of
   * one of the listed subclasses, because the serializer picks the subclass serializer by the
   * value's runtime class. A value of an unlisted class is not found and fails at serialization
   * time rather than at compile time. Decoding a type name that is not in the list fails the same
   * way.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): KSerializer<Any> = SealedClassSerializer(
    serialName = "com.squareup.cdx.analytics.PeripheralAnalytics",
    baseClass = PeripheralAnalytics::class,
    subclasses = arrayOf(
        PeripheralAnalytics.BarcodeScannerAnalytics::class,
        PeripheralAnalytics.BarcodeScannerEs2Analytics::class,
        PeripheralAnalytics.CashDrawerAnalytics::class,
        PeripheralAnalytics.CashDrawerEs2Analytics::class,
        PeripheralAnalytics.ChangePrintWidthAnalytics::class,
        PeripheralAnalytics.PrintAttemptAnalytics::class,
        PeripheralAnalytics.PrintJobAnalytics::class,
        PeripheralAnalytics.PrintTimingDataAnalytics::class,
        PeripheralAnalytics.PrinterAlertAnalytics::class,
        PeripheralAnalytics.PrinterAnalytics::class,
        PeripheralAnalytics.PrinterDiscoveryAnalytics::class,
        PeripheralAnalytics.PrinterEs2Analytics.PrintAttemptEs2Analytics::class,
        PeripheralAnalytics.PrinterEs2Analytics.PrintJobEs2Analytics::class,
        PeripheralAnalytics.PrinterEs2Analytics.PrintPingHistoryEs2Analytics::class,
        PeripheralAnalytics.PrinterEs2Analytics.PrintServiceEs2Analytics::class,
        PeripheralAnalytics.PrinterScoutAnalytics::class,
        PeripheralAnalytics.PrinterSplitTicketPrintAllEs2Analytics::class,
        PeripheralAnalytics.PrinterStationAnalytics::class,
        PeripheralAnalytics.PrinterStationConfigurationAnalytics::class,
        PeripheralAnalytics.PrinterStationEs2Analytics.PrinterStationActionEs2Analytics::class,
        PeripheralAnalytics.PrinterStationEs2Analytics.PrinterStationOnOffFieldEs2Analytics::class,
        PeripheralAnalytics.PrinterTroubleshootingAnalytics::class,
        PeripheralAnalytics.RecordInteractionAnalytics::class,
        PeripheralAnalytics.ScaleAnalytics::class,
        PeripheralAnalytics.ScaleEs2Analytics::class,
        PeripheralAnalytics.ScannerScaleEs2Analytics::class,
    ),
    subclassSerializers = arrayOf(
        PeripheralAnalytics.BarcodeScannerAnalytics.serializer(),
        PeripheralAnalytics.BarcodeScannerEs2Analytics.serializer(),
        PeripheralAnalytics.CashDrawerAnalytics.serializer(),
        PeripheralAnalytics.CashDrawerEs2Analytics.serializer(),
        PeripheralAnalytics.ChangePrintWidthAnalytics.serializer(),
        PeripheralAnalytics.PrintAttemptAnalytics.serializer(),
        PeripheralAnalytics.PrintJobAnalytics.serializer(),
        PeripheralAnalytics.PrintTimingDataAnalytics.serializer(),
        PeripheralAnalytics.PrinterAlertAnalytics.serializer(),
        PeripheralAnalytics.PrinterAnalytics.serializer(),
        PeripheralAnalytics.PrinterDiscoveryAnalytics.serializer(),
        PeripheralAnalytics.PrinterEs2Analytics.PrintAttemptEs2Analytics.serializer(),
        PeripheralAnalytics.PrinterEs2Analytics.PrintJobEs2Analytics.serializer(),
        PeripheralAnalytics.PrinterEs2Analytics.PrintPingHistoryEs2Analytics.serializer(),
        PeripheralAnalytics.PrinterEs2Analytics.PrintServiceEs2Analytics.serializer(),
        PeripheralAnalytics.PrinterScoutAnalytics.serializer(),
        PeripheralAnalytics.PrinterSplitTicketPrintAllEs2Analytics.serializer(),
        PeripheralAnalytics.PrinterStationAnalytics.serializer(),
        PeripheralAnalytics.PrinterStationConfigurationAnalytics.serializer(),
        PeripheralAnalytics.PrinterStationEs2Analytics.PrinterStationActionEs2Analytics.serializer(),
        PeripheralAnalytics.PrinterStationEs2Analytics.PrinterStationOnOffFieldEs2Analytics.serializer(),
        PeripheralAnalytics.PrinterTroubleshootingAnalytics.serializer(),
        PeripheralAnalytics.RecordInteractionAnalytics.serializer(),
        PeripheralAnalytics.ScaleAnalytics.serializer(),
        PeripheralAnalytics.ScaleEs2Analytics.serializer(),
        PeripheralAnalytics.ScannerScaleEs2Analytics.serializer(),
    )
  ) as KSerializer<Any>
}
