// Own missing code: the settings screen's error codes, written from this project's callers.
package com.squareup.sdk.mobilepayments.settings

/** Why showing settings failed. */
enum class SettingsErrorCode { USAGE_ERROR }
