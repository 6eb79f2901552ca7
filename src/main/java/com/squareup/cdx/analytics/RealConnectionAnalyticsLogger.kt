package com.squareup.cdx.analytics

import com.squareup.analytics.EventStreamAnalytics
import javax.inject.Inject

/** Logs reader connection events. */
class RealConnectionAnalyticsLogger @Inject constructor(private val analytics: EventStreamAnalytics)
