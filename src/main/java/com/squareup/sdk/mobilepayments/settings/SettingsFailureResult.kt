package com.squareup.sdk.mobilepayments.settings

import androidx.annotation.StringRes
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.core.MobilePaymentsSdkFailureResult

/**
 * Contains [SettingsFailureResult] error failure reasons.
 *
 * [SettingsFailureResult] represents any failures from attempting to use the Settings public API
 * These are the current errors defined by [SettingsFailureResult].
 *
 * - [UsageError.SettingsAlreadyOpen] the settings screen is already open, so the API cannot be used
 * to be shown again until the screens are closed.
 */
sealed class SettingsFailureResult(
  errorCode: SettingsErrorCode,
  @StringRes errorMessageId: Int = -1,
  @StringRes debugMessageId: Int,
  errors: List<ErrorDetails> = listOf()
) :
  MobilePaymentsSdkFailureResult<SettingsErrorCode>(errorCode, errorMessageId, debugMessageId, errors) {

  /**
   * Every usage error reports SettingsErrorCode.USAGE_ERROR and supplies only a debug string
   * resource. errorMessageId keeps its default of -1 and errors stays empty. Subclasses differ
   * only in the debug message they pass.
   */
  sealed class UsageError(private val debugMessageResourceId: Int) :
    SettingsFailureResult(
      errorCode = SettingsErrorCode.USAGE_ERROR,
      debugMessageId = debugMessageResourceId
    ) {

    /**
     * Indicates that the settings screen is already open.
     */
    data object SettingsAlreadyOpen : UsageError(R.string.mpsdk_settings_already_open_debug_message)
  }
}
