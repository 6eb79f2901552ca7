// Own missing code: where analytics learns who is signed in, written from the authenticator's use of it.
package com.squareup.analytics.common

/** Stamps the signed-in seller on the analytics streams; null when signed out. */
interface AnalyticsEnvironment {
  fun setUserToken(userToken: String?)
}
