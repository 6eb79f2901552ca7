/*
 * A static lookup of a context's current configuration through its resources.
 */
package com.squareup.util

import android.content.Context
import android.content.res.Configuration

object Contexts {
  @JvmStatic
  fun getConfiguration(context: Context): Configuration = context.resources.configuration
}
