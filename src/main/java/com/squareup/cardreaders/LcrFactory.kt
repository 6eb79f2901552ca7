/*
 * Builds the two per-connection workflows that bring a reader up: reader-library initialization
 * and reader status initialization. The library workflow gets R6 support only if both the caller
 * and the USE_R6 feature allow it. It also gets a logger tagged with the connection's reader
 * identifier and id, and a new LcrReaderTypeProvider of its own on every call.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.server.DamagedReaderService
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.USE_R6
import javax.inject.Inject

/** Makes the reader-library initialization and status workflows of one reader connection. */
class LcrFactory @Inject constructor(
  private val loggerFactory: StateLoggerFactory,
  private val statusInitializationWorkflowFactory: ReaderStatusInitializationWorkflowFactory,
  private val damagedReaderService: DamagedReaderService,
  @NativeLoggingEnabled private val nativeLoggingEnabled: Boolean,
  private val features: Features,
) {
  /** [initParameters] without R6 support unless the R6 feature is on. */
  internal fun createLcrInitialization(
    messenger: SingleCardreaderMessenger,
    initParameters: CardreaderInitParameters,
    cardreaderId: CardreaderConnectionId,
  ) = LcrInitializationWorkflow(
    messenger,
    initParameters.copy(canUseR6 = initParameters.canUseR6 && features.isEnabled(USE_R6)),
    damagedReaderService,
    loggerFactory.create("LcrInitializationWorkflow", cardreaderId.cardreaderIdentifier, cardreaderId.id),
    LcrReaderTypeProvider(),
    nativeLoggingEnabled,
  )

  /**
   * The reader identifier is read from cardreaderId, so it always matches the connection passed
   * with it.
   */
  fun createStatusInitialization(messenger: SingleCardreaderMessenger, cardreaderId: CardreaderConnectionId) =
    statusInitializationWorkflowFactory.create(messenger, cardreaderId, cardreaderId.cardreaderIdentifier)
}
