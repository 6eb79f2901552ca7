package com.squareup.receiving

import androidx.annotation.StringRes
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.util.Res

/** The title and body to show for a failed call, and whether trying again may help. */
data class FailureMessage(val title: String, val body: String, val retryable: Boolean)

/** Turns a call that did not succeed into the [FailureMessage] the user sees. */
class FailureMessageFactory(private val res: Res) {
  /**
   * Network and server errors get their own texts and may be retried; a call the server refused
   * (rejected body, client error, expired session) is titled [defaultTitleId] and is not retried.
   */
  fun get(received: ReceivedResponse<*>, @StringRes defaultTitleId: Int): FailureMessage = when (received) {
    is ReceivedResponse.Okay.Accepted -> throw IllegalArgumentException("An accepted response is no failure: $received")
    is ReceivedResponse.Error.NetworkError ->
      FailureMessage(res.getString(R.string.network_error_title), res.getString(R.string.network_error_message), true)
    is ReceivedResponse.Error.ServerError ->
      FailureMessage(res.getString(R.string.server_error_title), res.getString(R.string.server_error_message), true)
    is ReceivedResponse.Okay.Rejected, is ReceivedResponse.Error.ClientError, is ReceivedResponse.Error.SessionExpired ->
      FailureMessage(res.getString(defaultTitleId), res.getString(R.string.server_error_message), false)
  }
}
