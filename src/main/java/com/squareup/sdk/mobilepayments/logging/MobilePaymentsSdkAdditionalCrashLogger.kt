/*
 * Adds three string entries to the crash metadata, reading authorization and the foreground
 * activity from the injected services each time addCrashMetadata runs.
 */
package com.squareup.sdk.mobilepayments.logging

import com.squareup.crash.CrashMetadata
import com.squareup.sdk.mobilepayments.authorization.RealAuthorizationManager
import com.squareup.util.ForegroundActivityProvider
import javax.inject.Inject

/** The SDK's client id, whether it is authorized, and whether one of its activities is in front. */
class MobilePaymentsSdkAdditionalCrashLogger @Inject constructor(
  private val authorizationManager: RealAuthorizationManager,
  private val foregroundActivityProvider: ForegroundActivityProvider,
  private val clientId: String,
  private val activityNames: Set<String>,
) : CrashMetadata.Client {
  override fun addCrashMetadata(metadata: CrashMetadata) {
    metadata["mpsdk_client_id"] = clientId
    // Stored as the text "true" or "false".
    metadata["mpsdk_authorized"] = authorizationManager.authorizationState.isAuthorized.toString()
    // This matches the exact class name, so a subclass of an SDK activity counts as the host's;
    // with no activity in front, the name is null and the entry is "false".
    metadata["mpsdk_activity_in_front"] =
      (foregroundActivityProvider.foregroundActivity.value?.javaClass?.name in activityNames).toString()
  }
}
