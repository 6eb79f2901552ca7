/*
 * Builds one ReaderStatusInitializationWorkflow for each reader connection. It combines the
 * injected shared dependencies with the messenger and identifiers for that connection.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.SingleCardreaderMessenger
import javax.inject.Inject

/**
 * Creates the workflow that manages the initialization of the reader status: battery status and card presence.
 */
class ReaderStatusInitializationWorkflowFactory @Inject constructor(
  private val loggerFactory: StateLoggerFactory,
  private val statusWorkflowFactory: ReaderStatusWorkflowFactory,
  private val cardreaderStore: CardreaderStore
) {
  /**
   * Each call makes a new StateLogger from the workflow name, the reader identifier and the
   * connection's id, so one logger is never shared across readers.
   */
  fun create(
    readerMessenger: SingleCardreaderMessenger,
    cardreaderId: CardreaderConnectionId,
    cardreaderIdentifier: CardreaderIdentifier
  ): ReaderStatusInitializationWorkflow =
    ReaderStatusInitializationWorkflow(
        readerMessenger,
        statusWorkflowFactory,
        loggerFactory.create(
            "ReaderStatusInitializationWorkflow",
            cardreaderIdentifier,
            cardreaderId.id
        ),
        cardreaderId,
        cardreaderIdentifier,
        cardreaderStore
    )
}
