package com.squareup.cardreaders

import android.content.SharedPreferences
import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnCardPresenceChanged
import com.squareup.cardreader.PowerFeatureOutput.OnBatteryInfo
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cdx.analytics.CardreaderAnalytics.ReaderAnalytics.ReaderBatteryInfoEventAnalytics
import com.squareup.cdx.analytics.CardreaderAnalyticsLogger
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.Worker
import com.squareup.workflow1.action
import com.squareup.workflow1.rx2.asWorker
import com.squareup.workflow1.runningWorker
import javax.inject.Inject
import shadow.com.f2prateek.rx.preferences2.Preference

/** The steps of [ReaderStatusInitializationWorkflow]. */
sealed class StatusInitState {
  object WaitingForBatteryStatus : StatusInitState()
  data class WaitingForCardPresence(val batteryState: BatteryState) : StatusInitState()
  object Finished : StatusInitState()
}

/** A connected reader's battery, whether a card is in it, and the name the seller gave it. */
data class ReaderStatus(val battery: BatteryState, val cardPresence: Boolean, val nickname: String?)

/** Battery readings of a reader: only the startup one if [isBatteryStartup], else the later ones. */
fun batteryWorker(
  messenger: SingleCardreaderMessenger,
  isBatteryStartup: Boolean,
  readerType: CardreaderType,
): Worker<BatteryState.HasBattery> = messenger.responses
  .ofType(OnBatteryInfo::class.java)
  .filter { it.isStartup == isBatteryStartup }
  .map { BatteryState.HasBattery(batteryLevel(it, readerType), it.percentage, it.isCharging) }
  .let { if (isBatteryStartup) it.take(1) else it }
  .let { ReadingWorker("battery" to isBatteryStartup, it) }

// An R6 runs on a coin cell that it reports as critical well before it is empty.
private fun batteryLevel(info: OnBatteryInfo, readerType: CardreaderType) = when {
  info.isCritical && readerType != CardreaderType.R6 || info.percentage <= 0 -> BatteryLevel.DEAD
  info.isCritical || info.percentage < 20 -> BatteryLevel.LOW
  else -> BatteryLevel.OK
}

/** Whether a card is in the reader: only the first reading if [isCardPresenceStartUp], else every change. */
fun cardPresenceWorker(messenger: SingleCardreaderMessenger, isCardPresenceStartUp: Boolean): Worker<Boolean> =
  messenger.responses
    .ofType(OnCardPresenceChanged::class.java)
    .map { it.present }
    .let { if (isCardPresenceStartUp) it.take(1) else it }
    .let { ReadingWorker("card" to isCardPresenceStartUp, it) }

/** Readings as a worker; a startup reading's worker does not stand in for the later readings' one. */
private class ReadingWorker<T : Any>(private val kind: Pair<String, Boolean>, private val readings: io.reactivex.Observable<T>) :
  Worker<T> {
  override fun run() = readings.asWorker().run()

  override fun doesSameWorkAs(otherWorker: Worker<*>) = otherWorker is ReadingWorker<*> && otherWorker.kind == kind
}

/** Keeps a connected reader's [ReaderStatus] up to date; renders it. Props: the reader's type. */
class ReaderStatusWorkflow(
  val initialStatus: ReaderStatus,
  private val messenger: SingleCardreaderMessenger,
  private val logger: StateLogger,
  private val analyticsLogger: CardreaderAnalyticsLogger,
) : StatefulWorkflow<CardreaderType, ReaderStatus, Nothing, ReaderStatus>() {
  override fun initialState(props: CardreaderType, snapshot: Snapshot?) = initialStatus

  override fun render(renderProps: CardreaderType, renderState: ReaderStatus, context: RenderContext): ReaderStatus {
    logger.onRendered(renderState)
    if (renderState.battery is BatteryState.HasBattery) {
      context.runningWorker(batteryWorker(messenger, isBatteryStartup = false, renderProps)) { battery ->
        action {
          analyticsLogger.logBatteryInfo(ReaderBatteryInfoEventAnalytics())
          state = state.copy(battery = battery)
        }
      }
    }
    context.runningWorker(cardPresenceWorker(messenger, isCardPresenceStartUp = false)) { present ->
      action { state = state.copy(cardPresence = present) }
    }
    return renderState
  }

  override fun snapshotState(state: ReaderStatus): Snapshot? = null
}

/** Makes the [ReaderStatusWorkflow] of one reader connection. */
class ReaderStatusWorkflowFactory @Inject constructor(
  private val loggerFactory: StateLoggerFactory,
  private val analyticsLogger: CardreaderAnalyticsLogger,
  private val cardreaderStore: CardreaderStore,
) {
  fun create(
    status: ReaderStatus,
    messenger: SingleCardreaderMessenger,
    cardreaderId: CardreaderConnectionId,
    cardreaderIdentifier: CardreaderIdentifier,
  ) = ReaderStatusWorkflow(
    status.copy(nickname = status.nickname ?: cardreaderStore.getCardreaderNickname(cardreaderIdentifier)),
    messenger,
    loggerFactory.create("ReaderStatusWorkflow", cardreaderIdentifier, cardreaderId.id),
    analyticsLogger,
  )
}

/** The readers the seller paired and the names given to them. */
interface CardreaderStore {
  fun getCardreaderNickname(identifier: CardreaderIdentifier): String?
}

/** Keeps paired readers in device settings and their nicknames (by Bluetooth address) in their own preferences. */
class RealCardreaderStore @Inject constructor(
  private val savedCardreaders: Preference<SavedCardreaders>,
  private val nicknames: SharedPreferences,
) : CardreaderStore {
  override fun getCardreaderNickname(identifier: CardreaderIdentifier): String? =
    (identifier as? CardreaderIdentifier.BleCardreaderIdentifier)?.let { nicknames.getString(it.address, null) }

  fun savedBleCardreaders(): List<CardreaderIdentifier.BleCardreaderIdentifier> = savedCardreaders.get().cardreaders

  fun saveBleCardreader(identifier: CardreaderIdentifier.BleCardreaderIdentifier) {
    val saved = savedCardreaders.get().cardreaders
    if (identifier !in saved) savedCardreaders.set(SavedCardreaders(saved + identifier))
  }

  fun forgetBleCardreader(identifier: CardreaderIdentifier.BleCardreaderIdentifier) {
    savedCardreaders.set(SavedCardreaders(savedCardreaders.get().cardreaders - identifier))
    nicknames.edit().remove(identifier.address).apply()
  }
}
