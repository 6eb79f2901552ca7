package com.squareup.cardreaders

import androidx.test.core.app.ApplicationProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.cardreader.CardReaderFeatureOutput.CommsVersionResult
import com.squareup.cardreader.CardReaderFeatureOutput.OnCommsVersionAcquired
import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnCardPresenceChanged
import com.squareup.cardreader.PowerFeatureOutput.OnBatteryInfo
import com.squareup.cardreader.ReaderError
import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.SecureSessionFeatureOutput
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cardreader.SystemFeatureOutput.ReaderErrorReceived
import com.squareup.workflow1.renderWorkflowIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

@RunWith(RobolectricTestRunner::class)
class ReaderStatusAndReadinessTest {
  private val scope = CoroutineScope(Dispatchers.Unconfined)
  private val graph = ReaderTestGraph()
  private val outputs = PublishRelay.create<ReaderOutput>()
  private val messenger = object : SingleCardreaderMessenger {
    override val responses = outputs.hide()
    override fun send(message: ReaderInput) = Unit
  }

  @After fun stop() = scope.cancel()

  @Test fun statusWaitsForTheStartupBatteryThenTheCardAndKeepsFollowingBoth() {
    val prefs = ApplicationProvider.getApplicationContext<android.app.Application>().getSharedPreferences("nicknames", 0)
    prefs.edit().putString("AA:BB", "Front desk").commit()
    val store = RealCardreaderStore(RxSharedPreferences.create(prefs).getObject("saved", SavedCardreaders(), null), prefs)
    val factory = ReaderStatusInitializationWorkflowFactory(
      graph.loggerFactory, ReaderStatusWorkflowFactory(graph.loggerFactory, graph.analyticsLogger, store), store,
    )
    val statuses = mutableListOf<ReaderStatusWorkflow>()
    val props = ReaderStatusInitProp(CardreaderType.T2, featuresFor(CardreaderType.T2, false).copy(hasBattery = true))
    renderWorkflowIn(factory.create(messenger, graph.connectionId, graph.identifier), scope, MutableStateFlow(props)) {
      statuses += it
    }
    outputs.accept(OnCardPresenceChanged(false))
    outputs.accept(OnBatteryInfo(90, isCritical = false, isStartup = false))
    assertEquals(emptyList<Any>(), statuses)

    outputs.accept(OnBatteryInfo(80, isCritical = false, isStartup = true))
    outputs.accept(OnBatteryInfo(15, isCritical = false, isStartup = false))
    outputs.accept(OnCardPresenceChanged(true))
    val status = renderWorkflowIn(statuses.single(), scope, MutableStateFlow(CardreaderType.T2)) {}
    assertEquals(ReaderStatus(BatteryState.HasBattery(BatteryLevel.LOW), true, "Front desk"), status.value.rendering)

    outputs.accept(OnBatteryInfo(3, isCritical = true, isStartup = false))
    outputs.accept(OnCardPresenceChanged(false))
    assertEquals(ReaderStatus(BatteryState.HasBattery(BatteryLevel.DEAD), false, "Front desk"), status.value.rendering)
  }

  @Test fun readerErrorsAreCollectedOnce() {
    val errors = renderWorkflowIn(ReaderEventWorkflow(messenger, graph.loggerFactory.create("ReaderEventWorkflow", graph.identifier, 1)), scope, MutableStateFlow(Unit)) {}
    listOf(3, 4, 3).forEach { outputs.accept(ReaderErrorReceived(ReaderError(it))) }
    assertEquals(setOf(ReaderError(3), ReaderError(4)), errors.value.rendering.readerErrors)
  }

  @Test fun readinessFollowsSecureSessionStaleDipAndRevocation() {
    val factory = graph.readinessFactory()
    fun readiness(comms: CommsVersionResult, outage: Boolean) = renderWorkflowIn(
      factory.create(
        messenger, featuresFor(CardreaderType.T2, true), OnCommsVersionAcquired(comms, 1, 1, 1), graph.connectionId,
        graph.identifier, initialDipState = true, RealFirmwareUpdateProgressTracker(), { true },
        object : com.squareup.payment.outagemode.OutageModeMonitor { override fun isInOutageMode() = outage },
      ),
      scope, MutableStateFlow(Unit),
    ) {}

    val offline = readiness(CommsVersionResult.ResultOk, outage = true)
    val waiting = Readiness.NotReady.SecureSessionNotReady(SecureSessionReadiness.NotReady.WaitingForSecureSession())
    assertEquals(waiting.javaClass, offline.value.rendering.emvTapReady.javaClass)
    assertEquals(true, offline.value.rendering.cardInserted)

    outputs.accept(SecureSessionFeatureOutput.OnSecureSessionValid(offlineUntilMillis = 123))
    val storeAndForward = Readiness.Ready.EmvStoreAndForwardReady(ExpirationDetails(123))
    assertEquals(storeAndForward, offline.value.rendering.emvTapReady)
    // A card left in the reader from before it connected blocks dips until it is removed.
    assertEquals(Readiness.NotReady.StaleDippedCard, offline.value.rendering.emvDipReady)
    outputs.accept(OnCardPresenceChanged(false))
    assertEquals(storeAndForward, offline.value.rendering.emvDipReady)

    outputs.accept(SecureSessionFeatureOutput.OnSecureSessionRevoked)
    assertEquals(
      Readiness.NotReady.SecureSessionNotReady(SecureSessionReadiness.NotReady.Failed),
      offline.value.rendering.emvTapReady,
    )

    val updating = readiness(CommsVersionResult.FirmwareUpdateRequired, outage = false)
    assertEquals(
      Readiness.NotReady.FirmwareUpdateNotReady(FirmwareUpdateReadiness.NotReady.UpdatingBlocking(0)),
      updating.value.rendering.emvDipReady,
    )
  }
}
