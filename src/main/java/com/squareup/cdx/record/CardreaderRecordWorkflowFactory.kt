package com.squareup.cdx.record

import com.squareup.cardreaders.RealCardreaders
import com.squareup.cardreaders.StateLoggerFactory
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger
import javax.inject.Inject

/** Makes the workflows that record card data on a reader (no recording interaction is started by this SDK yet). */
class CardreaderRecordWorkflowFactory @Inject constructor(
  private val cardreaders: RealCardreaders,
  private val loggerFactory: StateLoggerFactory,
  private val analyticsLogger: RealCardreaderAnalyticsLogger,
)
