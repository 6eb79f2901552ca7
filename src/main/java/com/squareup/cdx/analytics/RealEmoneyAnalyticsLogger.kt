package com.squareup.cdx.analytics

import com.squareup.analytics.EventStreamAnalytics
import javax.inject.Inject

/** Logs e-money (TMN) reader events. */
class RealEmoneyAnalyticsLogger @Inject constructor(private val analytics: EventStreamAnalytics)
