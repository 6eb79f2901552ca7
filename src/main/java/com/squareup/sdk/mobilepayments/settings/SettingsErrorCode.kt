package com.squareup.sdk.mobilepayments.settings

/** Why showing settings failed. */
enum class SettingsErrorCode { USAGE_ERROR }
