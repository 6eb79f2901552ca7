/*
 * Supplies the kotlinx.serialization serializer used to encode and decode CardreaderAnalytics
 * events polymorphically, by implementing a no-argument function that returns it. Each concrete
 * subclass is listed twice: once as a class and once as its generated serializer. Both lists go to
 * SealedClassSerializer, which writes the matching subclass's serial name as the type
 * discriminator and uses that name to pick a subclass when decoding. No state is kept, so every
 * call rebuilds the arrays and the serializer.
 */
package com.squareup.cdx.analytics

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/** Builds the polymorphic serializer covering every CardreaderAnalytics subclass. */
internal object CardreaderAnalyticsSerializerProvider : () -> KSerializer<Any> {
    /**
     * SealedClassSerializer's constructor belongs to the library's internal API, so its use has to
     * be opted into. The unchecked-cast warning is silenced for the widening cast in the return.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // The order of this array must match subclassesSerializers entry for entry, because the
        // two are paired by position: the serializer at index i is used for the class at index i.
        // A class missing here cannot be encoded through the returned serializer, and input naming
        // an unlisted subclass cannot be decoded. ReaderAnalytics and its nested
        // ReaderBatteryInfoEventAnalytics are listed separately because each is its own
        // serializable class.
        val subclasses = arrayOf<KClass<out CardreaderAnalytics>>(
                CardreaderAnalytics.BleConnectionRateAnalytics::class,
                CardreaderAnalytics.BleConnectionStateTransitionAnalytics::class,
                CardreaderAnalytics.BleConnectionStateTransitionAnalyticsRawData::class,
                CardreaderAnalytics.BlePairingEventAnalytics::class,
                CardreaderAnalytics.BlePairingEventAnalyticsRawData::class,
                CardreaderAnalytics.BleSideChannelAnalytics::class,
                CardreaderAnalytics.CardReaderBatteryInfoAnalytics::class,
                CardreaderAnalytics.CommsProtocolVersionReaderEventRawData::class,
                CardreaderAnalytics.EmoneyAnalytics.TmnAnalytics::class,
                CardreaderAnalytics.EmoneyAnalytics.TmnAudioMessageAnalytics::class,
                CardreaderAnalytics.EmoneyAnalytics.TmnCommunicationAnalytics::class,
                CardreaderAnalytics.EmoneyAnalytics.TmnMiryoAnalytics::class,
                CardreaderAnalytics.EmoneyAnalytics.TmnProxyMessageAnalytics::class,
                CardreaderAnalytics.EmoneyAnalytics.TmnToTmnAnalytics::class,
                CardreaderAnalytics.FirmwareReaderEventRawData::class,
                CardreaderAnalytics.FirmwareTmsEventRawData::class,
                CardreaderAnalytics.FirmwareUpdateReaderEventRawData::class,
                CardreaderAnalytics.FwVersionsReaderEventRawData::class,
                CardreaderAnalytics.OfflineModeNotificationAnalytics::class,
                CardreaderAnalytics.PaymentReaderEventRawData::class,
                CardreaderAnalytics.ReaderAnalytics::class,
                CardreaderAnalytics.ReaderAnalytics.ReaderBatteryInfoEventAnalytics::class,
                CardreaderAnalytics.ReaderErrorEventRawData::class,
                CardreaderAnalytics.ReaderEventRawData::class,
                CardreaderAnalytics.ReaderMessageAnalytics::class,
                CardreaderAnalytics.ReaderWorkflowStateTransitionAnalytics::class,
                CardreaderAnalytics.RecordInteractionAnalytics::class,
                CardreaderAnalytics.SecureSessionRevocationEventRawData::class,
                CardreaderAnalytics.SerialNumberParsingErrorAnalytics::class,
                CardreaderAnalytics.TmsLethalityAnalytics::class,
                CardreaderAnalytics.WithPaymentIdsReaderEventRawData::class
            )
        // Each entry is the serializer generated for the class at the same index above. Adding a
        // subclass means appending it to both arrays at the same position; otherwise encoding and
        // decoding pair a class with the wrong serializer.
        val subclassesSerializers = arrayOf<KSerializer<out CardreaderAnalytics>>(
                CardreaderAnalytics.BleConnectionRateAnalytics.serializer(),
                CardreaderAnalytics.BleConnectionStateTransitionAnalytics.serializer(),
                CardreaderAnalytics.BleConnectionStateTransitionAnalyticsRawData.serializer(),
                CardreaderAnalytics.BlePairingEventAnalytics.serializer(),
                CardreaderAnalytics.BlePairingEventAnalyticsRawData.serializer(),
                CardreaderAnalytics.BleSideChannelAnalytics.serializer(),
                CardreaderAnalytics.CardReaderBatteryInfoAnalytics.serializer(),
                CardreaderAnalytics.CommsProtocolVersionReaderEventRawData.serializer(),
                CardreaderAnalytics.EmoneyAnalytics.TmnAnalytics.serializer(),
                CardreaderAnalytics.EmoneyAnalytics.TmnAudioMessageAnalytics.serializer(),
                CardreaderAnalytics.EmoneyAnalytics.TmnCommunicationAnalytics.serializer(),
                CardreaderAnalytics.EmoneyAnalytics.TmnMiryoAnalytics.serializer(),
                CardreaderAnalytics.EmoneyAnalytics.TmnProxyMessageAnalytics.serializer(),
                CardreaderAnalytics.EmoneyAnalytics.TmnToTmnAnalytics.serializer(),
                CardreaderAnalytics.FirmwareReaderEventRawData.serializer(),
                CardreaderAnalytics.FirmwareTmsEventRawData.serializer(),
                CardreaderAnalytics.FirmwareUpdateReaderEventRawData.serializer(),
                CardreaderAnalytics.FwVersionsReaderEventRawData.serializer(),
                CardreaderAnalytics.OfflineModeNotificationAnalytics.serializer(),
                CardreaderAnalytics.PaymentReaderEventRawData.serializer(),
                CardreaderAnalytics.ReaderAnalytics.serializer(),
                CardreaderAnalytics.ReaderAnalytics.ReaderBatteryInfoEventAnalytics.serializer(),
                CardreaderAnalytics.ReaderErrorEventRawData.serializer(),
                CardreaderAnalytics.ReaderEventRawData.serializer(),
                CardreaderAnalytics.ReaderMessageAnalytics.serializer(),
                CardreaderAnalytics.ReaderWorkflowStateTransitionAnalytics.serializer(),
                CardreaderAnalytics.RecordInteractionAnalytics.serializer(),
                CardreaderAnalytics.SecureSessionRevocationEventRawData.serializer(),
                CardreaderAnalytics.SerialNumberParsingErrorAnalytics.serializer(),
                CardreaderAnalytics.TmsLethalityAnalytics.serializer(),
                CardreaderAnalytics.WithPaymentIdsReaderEventRawData.serializer()
            )
        // The serial name is the base descriptor's name, not a subclass discriminator. The cast to
        // KSerializer<Any> lets callers hold this as an untyped serializer. Passing a value that
        // is not one of the listed subclasses still compiles, but encoding it fails at runtime.
        return SealedClassSerializer(
            serialName = "com.squareup.cdx.analytics.CardreaderAnalytics",
            baseClass = CardreaderAnalytics::class,
            subclasses = subclasses,
            subclassSerializers = subclassesSerializers
        ) as KSerializer<Any>
    }
}
