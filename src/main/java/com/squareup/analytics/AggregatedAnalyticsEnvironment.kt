package com.squareup.analytics

import com.squareup.analytics.common.AnalyticsEnvironment
import com.squareup.cdphelper.CdpAnalyticsFactory
import javax.inject.Inject

/**
 * Stamps the signed-in seller on every analytics stream that carries a user: the CDP messages. The
 * v1 event stream's events carry no user of their own.
 */
class AggregatedAnalyticsEnvironment @Inject constructor(
  eventStreamAnalytics: EventStreamAnalytics,
  private val cdpAnalyticsFactory: CdpAnalyticsFactory,
) : AnalyticsEnvironment {
  override fun setUserToken(userToken: String?) {
    cdpAnalyticsFactory.userToken = userToken
  }
}
