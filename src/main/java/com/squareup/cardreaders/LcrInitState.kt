package com.squareup.cardreaders

import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.TamperFeatureOutput.TamperStatus
import com.squareup.protos.client.bills.CardData
import com.squareup.protos.client.tarkin.ReportDamagedReaderResponse
import com.squareup.receiving.SuccessOrFailure
import com.squareup.workflow1.Worker

/** The steps of [LcrInitializationWorkflow]; each carries what the earlier steps learned. */
internal sealed class LcrInitState {
  object WaitingForReaderInitialization : LcrInitState()
  object WaitingForLcrFeatureFlags : LcrInitState()
  object WaitingForCommsVersion : LcrInitState()
  object WaitingForReaderReady : LcrInitState()
  data class WaitingForFeatureFlags(val readerType: CardreaderType, val flags: Map<String, Boolean>) : LcrInitState()
  data class WaitingForSerialNumber(val readerType: CardreaderType) : LcrInitState()
  data class WaitingForFirmwareVersion(val readerType: CardreaderType, val serialNumber: String) : LcrInitState()

  data class WaitingForTamperStatus(
    val readerType: CardreaderType,
    val serialNumber: String,
    val firmwareVersion: String,
  ) : LcrInitState()

  /** Collecting the tamper data of a reader whose status was not normal. */
  data class WaitingForTamperData(
    val readerType: CardreaderType,
    val tamperStatus: TamperStatus = TamperStatus.TamperStatusTampered,
  ) : LcrInitState()

  data class WaitingForTamperServer(
    val readerType: CardreaderType,
    val tamperWorker: Worker<SuccessOrFailure<ReportDamagedReaderResponse>>,
    val tamperStatus: TamperStatus = TamperStatus.TamperStatusTampered,
  ) : LcrInitState()

  object Ready : LcrInitState()
  object Failed : LcrInitState()
}

/** How reader-library initialization of a reader ended. */
sealed class LcrInitOutput {
  /** A smart reader, ready and not tampered with. */
  object Ready : LcrInitOutput()

  /** A magstripe-only (R4) audio reader. */
  object Magstripe : LcrInitOutput()
  data class Tampered(val readerType: CardreaderType) : LcrInitOutput()
  data class Failed(val reason: LcrFailure) : LcrInitOutput()
}

/** What a reader is initialized with: the merchant's settings and the reader-library and firmware flags. */
data class CardreaderInitParameters(
  val mcc: Int,
  val currencyCode: Int,
  val canUseR6: Boolean,
  val accountCountryCode: String?,
  val merchantToken: String,
  val eligibleForSquareCardProcessing: Boolean,
  private val lcrFlags: Map<String, Boolean> = emptyMap(),
  private val firmwareFlags: Map<String, Boolean> = emptyMap(),
) {
  fun lcrFeatureFlags(): Map<String, Boolean> = lcrFlags

  fun featureFlags(): Map<String, Boolean> = firmwareFlags
}

/** Holds the reader type the reader library learned (an audio reader that answered is an R6). */
class LcrReaderTypeProvider {
  var type: CardData.ReaderType? = null
    private set

  fun setType(type: CardData.ReaderType) {
    this.type = type
  }
}

/** Whether the reader library logs natively. */
@javax.inject.Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class NativeLoggingEnabled

private val tamperReaders = setOf(
  CardreaderType.X2, CardreaderType.X2B, CardreaderType.T2, CardreaderType.T2B, CardreaderType.T3A,
  CardreaderType.R12, CardreaderType.R12C, CardreaderType.R12D,
)

/** What a reader model supports; offline (store-and-forward) payments need a merchant eligible for them. */
fun featuresFor(type: CardreaderType, eligibleForSquareCardProcessing: Boolean) = CardreaderFeatures(
  supportsTamper = type in tamperReaders,
  hasBattery = type == CardreaderType.R6 || type.name.startsWith("R12"),
  supportsEmvStoreAndForward = eligibleForSquareCardProcessing && type in tamperReaders,
)

/** The reader type as the damaged-reader report names it. */
fun CardreaderType.toTarkinReaderType(): CardData.ReaderType =
  CardData.ReaderType.entries.firstOrNull { it.name == name } ?: CardData.ReaderType.UNKNOWN

/** Runs [action] once the subscriber is subscribed, so an answer to what [action] sends is not missed. */
internal fun <T : Any> io.reactivex.Observable<T>.doAfterSubscribe(action: () -> Unit): io.reactivex.Observable<T> =
  io.reactivex.Observable.unsafeCreate { observer ->
    subscribe(observer)
    action()
  }
