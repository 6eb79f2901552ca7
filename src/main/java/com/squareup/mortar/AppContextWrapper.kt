package com.squareup.mortar

import android.content.Context

/**
 * Holds the SDK's application context: the app scope's context (MortarScope.createContext), so
 * that getSystemService also answers with the app scope's services. Code started by the system
 * (receivers, activities) reaches app services through it.
 */
object AppContextWrapper {
  @Volatile private var context: Context? = null

  @JvmStatic
  fun setAppContext(appContext: Context) {
    context = appContext
  }

  @JvmStatic
  fun appContext(): Context = checkNotNull(context) { "The SDK has not been initialized: no app context." }
}
