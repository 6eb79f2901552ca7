// Own missing code: the settings screens' view registry type, written from this project's callers.
package com.squareup.sdk.mobilepayments.settings

import com.squareup.workflow1.ui.ViewRegistry

/** The composables that show the settings screens. */
interface SettingsViewRegistry : ViewRegistry
