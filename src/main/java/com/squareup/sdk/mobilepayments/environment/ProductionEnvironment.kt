/*
 * Production settings take the application id from the caller, fix both endpoints, and leave every
 * provider at its null default.
 */
package com.squareup.sdk.mobilepayments.environment

internal class ProductionEnvironment(override val applicationId: String) : Environment {
  override val connectUrl: String = "https://connect.squareup.com/"
  override val apiUrl: String = "https://api-global.squareup.com/"
}
