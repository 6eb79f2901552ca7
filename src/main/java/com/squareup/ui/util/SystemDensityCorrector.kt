/*
 * Returns a context whose resources use the device's stable density. The same context comes back
 * unchanged when no stable density is known or when the densities already match.
 */
package com.squareup.ui.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics

/** Undoes the user's display-size scaling, so Market layouts get the device's stable density. */
object SystemDensityCorrector {
  fun resetDensity(context: Context): Context {
    val stable = DisplayMetrics.DENSITY_DEVICE_STABLE
    val config = context.resources.configuration
    if (stable <= 0 || config.densityDpi == stable) return context
    val corrected = context.createConfigurationContext(Configuration(config).apply { densityDpi = stable }).resources
    // Only getResources is overridden; all other calls go to the original context.
    return object : ContextWrapper(context) {
      override fun getResources(): Resources = corrected
    }
  }
}
