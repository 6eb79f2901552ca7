/*
 * Builds a ReaderReadinessWorkflow for one connected reader by creating each child workflow it
 * needs from injected factories and the per-connection arguments. The same messenger is handed to
 * every child. The secure session workflow is built first so it can be passed into the secure
 * session readiness workflow. Three loggers are created here, each tagged with its workflow's name
 * and with the reader's identifier and connection id.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.CardReaderFeatureOutput
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider
import com.squareup.payment.outagemode.OutageModeMonitor
import javax.inject.Inject

/**
 * Keeps no per-reader state; each reader's inputs arrive through create.
 */
class ReaderReadinessFactory @Inject constructor(
  private val firmwareUpdateWorkflowFactory: FirmwareUpdateWorkflowFactory,
  private val loggerFactory: StateLoggerFactory,
  private val secureSessionWorkflowFactory: SecureSessionWorkflowFactory,
  private val secureSessionReadinessWorkflowFactory: SecureSessionReadinessWorkflow.Factory,
  private val secureSessionRevocationWorkflowFactory: SecureSessionRevocationWorkflow.Factory
) {

  /**
   * Each call builds fresh child workflows. The store-and-forward settings and outage monitor go
   * to both secure session workflows, while the comms version and progress tracker reach only the
   * firmware update workflow.
   */
  fun create(
    messenger: SingleCardreaderMessenger,
    cardreaderFeatures: CardreaderFeatures,
    commsVersion: CardReaderFeatureOutput.OnCommsVersionAcquired,
    cardreaderConnectionId: CardreaderConnectionId,
    cardreaderIdentifier: CardreaderIdentifier,
    initialDipState: Boolean,
    fwupProgressTracker: FirmwareUpdateProgressTracker,
    storeAndForwardSettingsProvider: CardreadersStoreAndForwardSettingsProvider,
    outageModeMonitor: OutageModeMonitor
  ): ReaderReadinessWorkflow {
    // StaleDipWorkflow and TmnSupportWorkflow are constructed directly rather than through
    // factories, and initialDipState seeds only the stale dip workflow. The connection id is
    // unwrapped to its id for the loggers.
    return ReaderReadinessWorkflow(
        firmwareUpdateWorkflow = firmwareUpdateWorkflowFactory.create(
            messenger = messenger,
            cardreaderConnectionId = cardreaderConnectionId,
            commsVersion = commsVersion,
            progressTracker = fwupProgressTracker
        ),
        secureSessionReadinessWorkflow = secureSessionReadinessWorkflowFactory.create(
            messenger = messenger,
            secureSessionWorkflow = secureSessionWorkflowFactory.create(
                messenger = messenger,
                cardreaderFeatures = cardreaderFeatures,
                cardreaderConnectionId = cardreaderConnectionId,
                storeAndForwardSettingsProvider = storeAndForwardSettingsProvider,
                outageModeMonitor = outageModeMonitor
            ),
            storeAndForwardSettingsProvider = storeAndForwardSettingsProvider,
            cardreaderFeatures = cardreaderFeatures,
            outageModeMonitor = outageModeMonitor
        ),
        staleDipWorkflow = StaleDipWorkflow(
            messenger = messenger,
            initialDipState = initialDipState,
            logger = loggerFactory.create(
                tag = "StaleDipWorkflow",
                cardreaderId = cardreaderIdentifier,
                cardreaderConnectionId = cardreaderConnectionId.id
            )
        ),
        revocationWorkflow = secureSessionRevocationWorkflowFactory.create(
            messenger = messenger,
            logger = loggerFactory.create(
                tag = "SecureSessionRevocationWorkflow",
                cardreaderId = cardreaderIdentifier,
                cardreaderConnectionId = cardreaderConnectionId.id
            )
        ),
        tmnSupportWorkflow = TmnSupportWorkflow(messenger),
        cardreaderFeatures = cardreaderFeatures,
        logger = loggerFactory.create(
            tag = "ReaderReadinessWorkflow",
            cardreaderId = cardreaderIdentifier,
            cardreaderConnectionId = cardreaderConnectionId.id
        )
    )
  }
}
