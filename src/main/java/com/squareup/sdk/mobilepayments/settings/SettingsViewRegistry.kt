package com.squareup.sdk.mobilepayments.settings

import com.squareup.workflow1.ui.ViewRegistry

/** The composables that show the settings screens. */
interface SettingsViewRegistry : ViewRegistry
