/*
 * Runs a card reader through a fixed initialization sequence, one state per step, and ends with a
 * single output: ready, magstripe, tampered or failed. For each non-terminal state, render starts
 * a worker over readerMessenger.responses. Most of these workers send their request to the reader
 * only after subscribing. Each worker turns the reply it waits for into the next state or a
 * terminal action and ignores every other message. The steps run in order: card reader feature
 * init, LCR feature flags, comms version, reader ready, firmware feature flags, serial number,
 * firmware version, tamper status, and then optionally tamper data and a server report. State is
 * never snapshotted, so a restored workflow starts the sequence over.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.AudioBackendMessage
import com.squareup.cardreader.CardReaderFeatureMessage
import com.squareup.cardreader.CardReaderFeatureOutput
import com.squareup.cardreader.CardReaderFeatureOutput.CommsVersionResult
import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.CoreDumpFeatureMessage
import com.squareup.cardreader.EcrFeatureMessage
import com.squareup.cardreader.EventLogFeatureMessage
import com.squareup.cardreader.LcrEnumUtilities
import com.squareup.cardreader.PaymentFeatureMessage
import com.squareup.cardreader.PowerFeatureMessage
import com.squareup.cardreader.ReaderMessage
import com.squareup.cardreader.SecureTouchFeatureMessage
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cardreader.SystemFeatureMessage
import com.squareup.cardreader.SystemFeatureOutput
import com.squareup.cardreader.TamperFeatureMessage
import com.squareup.cardreader.TamperFeatureOutput
import com.squareup.cardreader.UserInteractionFeatureMessage
import com.squareup.protos.client.bills.CardData
import com.squareup.protos.client.tarkin.ReportDamagedReaderRequest
import com.squareup.protos.client.tarkin.ReportDamagedReaderResponse
import com.squareup.receiving.SuccessOrFailure
import com.squareup.server.DamagedReaderService
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.Worker
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.WorkflowAction.Companion.noAction
import com.squareup.workflow1.action
import com.squareup.workflow1.asWorker
import com.squareup.workflow1.runningWorker
import com.squareup.workflow1.rx2.asWorker
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.reactive.asFlow
import logcat.LogPriority
import logcat.logcat
import okio.ByteString.Companion.toByteString

/** Drives an [SingleCardreaderMessenger] through an initialization sequence. */
internal class LcrInitializationWorkflow(
  internal val readerMessenger: SingleCardreaderMessenger,
  internal val initParameters: CardreaderInitParameters,
  private val tamperService: DamagedReaderService,
  private val logger: StateLogger,
  private val lcrReaderTypeProvider: LcrReaderTypeProvider,
  @NativeLoggingEnabled private val nativeLoggingEnabled: Boolean
) : StatefulWorkflow<CardreaderIdentifier, LcrInitState, LcrInitOutput, Unit>() {
  companion object {
    /**
     * Used only for audio readers while waiting for the comms version. If no comms version reply
     * arrives within 3000 ms, the workflow finishes with the Magstripe output instead of failing.
     */
    private const val R6_TIMEOUT_MS = 3_000L
  }

  /**
   * Ignores the snapshot and starts at the first step, which matches snapshotState returning null.
   */
  override fun initialState(
    props: CardreaderIdentifier,
    snapshot: Snapshot?
  ): LcrInitState {
    return LcrInitState.WaitingForReaderInitialization
  }

  override fun render(
    renderProps: CardreaderIdentifier,
    renderState: LcrInitState,
    context: RenderContext
  ) {
    // Logs on every render, including renders of the terminal Failed and Ready states.
    logger.onRendered(renderState)
    when {
      renderState is LcrInitState.WaitingForReaderInitialization -> {
        // The init message is sent in doAfterSubscribe so the listener already exists when the
        // reply comes back. BUFFER keeps replies that arrive faster than the workflow handles
        // them.
        val initializeWorker = readerMessenger.responses
            .doAfterSubscribe {
              readerMessenger.send(lcrInitMessage(renderProps, initParameters))
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()
        context.runningWorker(initializeWorker, key = "init_worker") { lcrMessage ->
          when {
            // A feature failure ends the workflow at once with state Failed and a
            // CardReaderFeatureFailed output.
            lcrMessage is CardReaderFeatureOutput.OnCardReaderFeatureFailed ->
              completeFailed(LcrFailure.CardReaderFeatureFailed)
            lcrMessage is CardReaderFeatureOutput.OnCardReaderFeatureInitialized -> {
              // Audio readers get an extra backend notice before the per-feature initializations.
              if (renderProps is CardreaderIdentifier.AudioCardreaderIdentifier) {
                readerMessenger.send(AudioBackendMessage.AudioReaderFeatureInitialized)
              }
              // The feature initializations are sent in this fixed order without waiting for any
              // acknowledgement. The state then advances as soon as the messages are queued.
              readerMessenger.send(SystemFeatureMessage.InitializeSystemFeature)
              readerMessenger.send(EventLogFeatureMessage.InitializeEventLogFeature)
              readerMessenger.send(TamperFeatureMessage.InitializeTamperFeature)
              readerMessenger.send(PowerFeatureMessage.InitializePowerFeature)
              readerMessenger.send(UserInteractionFeatureMessage.InitializeUserInteractionFeature)
              readerMessenger.send(EcrFeatureMessage.InitializeEcrFeature)
              readerMessenger.send(CoreDumpFeatureMessage.InitializeCoreDumpFeature)
              // Payment is the only feature here that takes parameters: the merchant category code
              // and the currency from initParameters.
              readerMessenger.send(
                  PaymentFeatureMessage.InitializePaymentFeature(
                      initParameters.mcc,
                      initParameters.currencyCode
                  )
              )
              readerMessenger.send(SecureTouchFeatureMessage.InitializeSecureTouchFeature)
              action {
                state = LcrInitState.WaitingForLcrFeatureFlags
              }
            }
            else -> noAction()
          }
        }
      }
      renderState is LcrInitState.WaitingForLcrFeatureFlags -> {
        // Flags are read from initParameters on each render of this state. They are captured by
        // the send that runs after subscribing.
        val flags = initParameters.lcrFeatureFlags()
        val featureFlagsDispatch = readerMessenger.responses
          .doAfterSubscribe {
            logcat(LogPriority.INFO, "LcrInitializationWorkflow") {
              "sending lcr feature flags"
            }
            readerMessenger.send(CardReaderFeatureMessage.SetLcrFeatureFlags(flags))
          }
          .toFlowable(BackpressureStrategy.BUFFER)
          .asFlow()
          .asWorker()
        context.runningWorker(featureFlagsDispatch, key = "lcr_feature_flags") { lcrMessages ->
          when {
            // Only the success or failure reply moves the state on; any other message on the
            // shared response stream is ignored.
            lcrMessages is CardReaderFeatureOutput.LcrFeatureFlagsSuccess -> {
              logcat {
                "set LCR feature flags successfully received"
              }
              action {
                state = LcrInitState.WaitingForCommsVersion
              }
            }
            lcrMessages is CardReaderFeatureOutput.LcrFeatureFlagsFailed -> {
              completeFailed(LcrFailure.FeatureFlagsFailed)
            }
            else -> noAction()
          }
        }
      }
      renderState is LcrInitState.WaitingForCommsVersion -> {
        // Only audio identifiers race a timer against the comms version reply. If the reply wins,
        // the state changes, the timer is no longer rendered and it stops.
        if (renderProps is CardreaderIdentifier.AudioCardreaderIdentifier) {
          val timerWorker = Worker.timer(R6_TIMEOUT_MS)
          context.runningWorker(timerWorker) {
            logcat(LogPriority.INFO, "LcrInitializationWorkflow") {
              "Timed out waiting for R6; must be an R4"
            }
            completeMagstripe()
          }
        }

        // The plugged notice is built per identifier kind by notifyReaderPlugged and is sent only
        // after the listener subscribes.
        val commsVersionSideEffect = readerMessenger.responses
            .doAfterSubscribe {
              readerMessenger.send(
                  notifyReaderPlugged(
                      renderProps, initParameters
                  )
              )
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()
        context.runningWorker(commsVersionSideEffect, key = "waiting_for_comms_version") { lcrMessages ->
          when {
            // A plugged failure is reported with the same CardReaderFeatureFailed reason as a
            // failed feature init.
            lcrMessages is CardReaderFeatureOutput.ReaderPluggedFailed -> {
              completeFailed(LcrFailure.CardReaderFeatureFailed)
            }
            lcrMessages is CardReaderFeatureOutput.OnCommsVersionAcquired -> {
              when (lcrMessages.resultValue) {
                // A FirmwareUpdateRequired result continues initialization just like ResultOk.
                // Only CardreaderUpdateRequired stops it.
                CommsVersionResult.ResultOk, CommsVersionResult.FirmwareUpdateRequired -> {
                  // For audio readers, the reader is powered on and its type is recorded as R6
                  // before the canUseR6 check. A disallowed reader therefore still has both side
                  // effects applied before it fails with R6NotAllowed.
                  if (renderProps is CardreaderIdentifier.AudioCardreaderIdentifier) {
                    readerMessenger.send(AudioBackendMessage.PowerOnReader)
                    lcrReaderTypeProvider.setType(CardData.ReaderType.R6)
                    if (!initParameters.canUseR6) {
                      // Returns the failure action from the worker lambda, which skips the
                      // transition to WaitingForReaderReady.
                      return@runningWorker completeFailed(LcrFailure.R6NotAllowed)
                    }
                  }
                  action {
                    state = LcrInitState.WaitingForReaderReady
                  }
                }
                CommsVersionResult.CardreaderUpdateRequired -> completeFailed(LcrFailure.CardreaderUpdateRequired)
              }
            }
            else -> noAction()
          }
        }
      }
      renderState is LcrInitState.WaitingForReaderReady -> {
        // No request is sent here; the worker only waits for the OnReaderReady message produced by
        // the earlier steps.
        val readerReadySideEffect = readerMessenger.responses
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()
        context.runningWorker(
            readerReadySideEffect, "init_worker"
        ) { lcrMessages ->
          when {
            lcrMessages is CardReaderFeatureOutput.OnReaderReady -> {
              // The raw reader type is converted twice through LcrEnumUtilities, first to the LCR
              // enum and then to the point-of-sale CardreaderType that later states carry.
              val readerType =
                LcrEnumUtilities.toPosEnum(
                    LcrEnumUtilities.asLcrReaderType(lcrMessages.readerType)
                )
              // The state stores the firmware flags with the reader type. The next state sends the
              // flags it reads again from initParameters.
              val readerFwFeatureFlags = initParameters.featureFlags()
              action {
                state = LcrInitState.WaitingForFeatureFlags(readerType, readerFwFeatureFlags)
              }
            }
            else -> noAction()
          }
        }
      }
      renderState is LcrInitState.WaitingForFeatureFlags -> {
        val flags = initParameters.featureFlags()
        val featureFlagsDispatch = readerMessenger.responses
            .doAfterSubscribe {
              readerMessenger.send(SystemFeatureMessage.SetFeatureFlags(flags))
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()
        context.runningWorker(featureFlagsDispatch, key = "reader_fw_feature_flags") { lcrMessages ->
          when {
            // The cast assumes the state is still WaitingForFeatureFlags when the action is
            // applied. The reader type is carried forward into the serial number step.
            lcrMessages is SystemFeatureOutput.FeatureFlagsSuccess -> action {
              state = LcrInitState.WaitingForSerialNumber(
                  (state as LcrInitState.WaitingForFeatureFlags).readerType
              )
            }
            lcrMessages is SystemFeatureOutput.FeatureFlagsFailed -> {
              completeFailed(LcrFailure.FeatureFlagsFailed)
            }
            else -> noAction()
          }
        }
      }
      renderState is LcrInitState.WaitingForSerialNumber -> {
        val serialNumberSideEffect = readerMessenger.responses
            .doAfterSubscribe {
              // A single RequestSystemInfo is sent here. This state takes the serial number from
              // the reply, and the next state waits for the firmware version without sending
              // another request.
              readerMessenger.send(SystemFeatureMessage.RequestSystemInfo)
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()
        context.runningWorker(serialNumberSideEffect, key = "systeminfo") { lcrMessages ->
          when {
            lcrMessages is SystemFeatureOutput.HardwareSerialNumberReceived -> {
              action {
                // The reader type and serial number accumulate through the states so the tamper
                // steps and the server report can use them.
                state = LcrInitState.WaitingForFirmwareVersion(
                    (state as LcrInitState.WaitingForSerialNumber).readerType,
                    lcrMessages.serialNumber
                )
              }
            }
            else -> noAction()
          }
        }
      }
      renderState is LcrInitState.WaitingForFirmwareVersion -> {
        // Same key as the serial number worker, so the system info subscription carries over.
        val serialNumberSideEffect = readerMessenger.responses
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()
        context.runningWorker(serialNumberSideEffect, key = "systeminfo") { lcrMessages ->
          when {
            lcrMessages is SystemFeatureOutput.FirmwareVersionReceived -> {
              action {
                // The firmware version joins the type and serial number already gathered. Together
                // they make up the tamper status state.
                val current = state as LcrInitState.WaitingForFirmwareVersion
                state = LcrInitState.WaitingForTamperStatus(
                    current.readerType,
                    current.serialNumber,
                    lcrMessages.firmwareVersion
                )
              }
            }
            else -> noAction()
          }
        }
      }
      renderState is LcrInitState.WaitingForTamperStatus -> {
        val readerType = renderState.readerType
        // Whether the tamper check runs at all depends on the reader type and on eligibility for
        // card processing.
        val features = featuresFor(readerType, initParameters.eligibleForSquareCardProcessing)
        // Both branches below share this action: finish in Ready and emit the Ready output.
        val readyAction = action {
          state = LcrInitState.Ready
          setOutput(LcrInitOutput.Ready)
        }
        if (features.supportsTamper) {
          // ofType filters the stream, so the handler receives only tamper status messages and
          // needs no when branch.
          val tamperSideEffect = readerMessenger.responses
              .ofType(TamperFeatureOutput.OnTamperStatus::class.java)
              .doAfterSubscribe {
                readerMessenger.send(TamperFeatureMessage.RequestTamperStatus)
              }
              .toFlowable(BackpressureStrategy.BUFFER)
              .asFlow()
              .asWorker()
          context.runningWorker(tamperSideEffect, key = "tamperstatus") { tamperStatus ->
            if (tamperStatus.isTampered) {
              action {
                state = LcrInitState.WaitingForTamperData(
                    (state as LcrInitState.WaitingForTamperStatus).readerType
                )
              }
            } else {
              readyAction
            }
          }
        } else {
          // Render cannot change state by itself. This worker emits once right away, and its
          // output applies readyAction for readers without tamper support.
          context.runningWorker(
              Worker.from { },
              key = "tamper->ready"
          ) { _ -> readyAction }
        }

      }
      renderState is LcrInitState.WaitingForTamperData -> {
        // Each OnTamperData reply from the filtered stream creates the server report worker. The
        // bytes from the reply are passed into it.
        val tamperDataSideEffect = readerMessenger.responses
            .ofType(TamperFeatureOutput.OnTamperData::class.java)
            .doAfterSubscribe { readerMessenger.send(TamperFeatureMessage.RequestTamperData) }
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()
        context.runningWorker(tamperDataSideEffect, key = "tamperdata") { tamperData ->
          action {
            val readerType = (state as LcrInitState.WaitingForTamperData).readerType
            // The server worker is stored in the state, so each render of WaitingForTamperServer
            // runs the same worker instance rather than building a new request.
            state = LcrInitState.WaitingForTamperServer(
                readerType,
                serverWorker(readerType, tamperData.data)
            )
          }
        }
      }
      renderState is LcrInitState.WaitingForTamperServer -> {
        // The server result is not examined. Success and failure both end in Ready with a Tampered
        // output that carries the reader type.
        context.runningWorker(renderState.tamperWorker) {
          action {
            state = LcrInitState.Ready
            setOutput(LcrInitOutput.Tampered(renderState.readerType))
          }
        }
      }
      // Neither terminal state runs a worker, so every reader subscription from earlier states
      // ends when one of them is reached.
      renderState == LcrInitState.Failed || renderState == LcrInitState.Ready -> {
        // Terminal states; nothing left to run.
      }
    }
  }

  /**
   * Builds the terminal failure action. It sets state Failed and emits the given reason as a
   * Failed output.
   */
  private fun completeFailed(reason: LcrFailure): WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput> = action {
    state = LcrInitState.Failed
    setOutput(LcrInitOutput.Failed(reason))
  }

  /**
   * Used only by the audio timeout. The state is Ready, but the output is Magstripe rather than
   * Ready.
   */
  private fun completeMagstripe(): WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput> = action {
    state = LcrInitState.Ready
    setOutput(LcrInitOutput.Magstripe)
  }

  /**
   * Builds the damaged-reader report from the merchant token, the reader type converted for the
   * server, and the raw tamper bytes. The response is wrapped in SuccessOrFailure before it
   * becomes a worker.
   */
  internal fun serverWorker(
    readerType: CardreaderType,
    tamperData: ByteArray
  ): Worker<SuccessOrFailure<ReportDamagedReaderResponse>> {
    val request = ReportDamagedReaderRequest.Builder()
        .merchant_token(initParameters.merchantToken)
        .reader_type(readerType.toTarkinReaderType())
        .tamper_data_message_bytes(tamperData.toByteString())
        .build()
    return tamperService.send(request)
        .successOrFailure()
        .asWorker()
  }

  /**
   * No state is persisted; see initialState.
   */
  override fun snapshotState(state: LcrInitState): Snapshot? = null

  /**
   * Chooses the init type from the identifier kind. For example, a TcpCardreaderIdentifier named
   * "reader-1" yields Rpc with tcpHostName "reader-1". Remote and internal readers use Rpc(null),
   * and embedded readers use Ecr with the account country code.
   */
  private fun lcrInitMessage(
    identifier: CardreaderIdentifier,
    initParameters: CardreaderInitParameters
  ): CardReaderFeatureMessage.InitializeCardReaderFeature {
    return when (identifier) {
      is CardreaderIdentifier.AudioCardreaderIdentifier,
      is CardreaderIdentifier.BleCardreaderIdentifier -> CardReaderFeatureMessage.InitializeCardReaderFeature(
          initializeType = CardReaderFeatureMessage.InitializeType.Standard,
          nativeLoggingEnabled = nativeLoggingEnabled
      )
      is CardreaderIdentifier.RemoteCardreaderIdentifier,
      is CardreaderIdentifier.InternalCardreaderIdentifier -> CardReaderFeatureMessage.InitializeCardReaderFeature(
          initializeType = CardReaderFeatureMessage.InitializeType.Rpc(null),
          nativeLoggingEnabled = nativeLoggingEnabled
      )
      is CardreaderIdentifier.EmbeddedCardreaderIdentifier -> CardReaderFeatureMessage.InitializeCardReaderFeature(
          initializeType = CardReaderFeatureMessage.InitializeType.Ecr(initParameters.accountCountryCode),
          nativeLoggingEnabled = nativeLoggingEnabled
      )
      is CardreaderIdentifier.UsbCardreaderIdentifier -> CardReaderFeatureMessage.InitializeCardReaderFeature(
          initializeType = CardReaderFeatureMessage.InitializeType.Standard,
          nativeLoggingEnabled = nativeLoggingEnabled
      )
      is CardreaderIdentifier.TcpCardreaderIdentifier -> CardReaderFeatureMessage.InitializeCardReaderFeature(
          initializeType = CardReaderFeatureMessage.InitializeType.Rpc(tcpHostName = identifier.name),
          nativeLoggingEnabled = nativeLoggingEnabled
      )
    }
  }

  /**
   * Uses the same identifier-to-init-type mapping as lcrInitMessage, without the native logging
   * flag. A new identifier kind must be added to both functions.
   */
  private fun notifyReaderPlugged(
    identifier: CardreaderIdentifier,
    initParameters: CardreaderInitParameters
  ): CardReaderFeatureMessage.NotifyReaderPlugged {
    return when (identifier) {
      is CardreaderIdentifier.AudioCardreaderIdentifier,
      is CardreaderIdentifier.BleCardreaderIdentifier -> CardReaderFeatureMessage.NotifyReaderPlugged(
          initializeType = CardReaderFeatureMessage.InitializeType.Standard,
      )
      is CardreaderIdentifier.RemoteCardreaderIdentifier,
      is CardreaderIdentifier.InternalCardreaderIdentifier -> CardReaderFeatureMessage.NotifyReaderPlugged(
          initializeType = CardReaderFeatureMessage.InitializeType.Rpc(null),
      )
      is CardreaderIdentifier.EmbeddedCardreaderIdentifier -> CardReaderFeatureMessage.NotifyReaderPlugged(
          initializeType = CardReaderFeatureMessage.InitializeType.Ecr(initParameters.accountCountryCode),
      )
      is CardreaderIdentifier.UsbCardreaderIdentifier -> CardReaderFeatureMessage.NotifyReaderPlugged(
          initializeType = CardReaderFeatureMessage.InitializeType.Standard,
      )
      is CardreaderIdentifier.TcpCardreaderIdentifier -> CardReaderFeatureMessage.NotifyReaderPlugged(
          initializeType = CardReaderFeatureMessage.InitializeType.Rpc(tcpHostName = identifier.name),
      )
    }
  }
}
