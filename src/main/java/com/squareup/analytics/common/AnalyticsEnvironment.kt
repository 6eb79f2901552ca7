package com.squareup.analytics.common

/** Stamps the signed-in seller on the analytics streams; null when signed out. */
interface AnalyticsEnvironment {
  fun setUserToken(userToken: String?)
}
