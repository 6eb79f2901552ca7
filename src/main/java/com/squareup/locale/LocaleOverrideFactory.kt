package com.squareup.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Makes what a screen needs to show text in [locale] instead of the device's own. */
class LocaleOverrideFactory(context: Context, val locale: Locale) {
  /** A context whose resources answer in [locale]. */
  val localizedContext: Context =
    context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(locale) })
}
