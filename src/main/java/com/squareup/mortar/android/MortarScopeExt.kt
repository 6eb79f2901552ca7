package com.squareup.mortar.android

import android.content.Context
import mortar.MortarScope

object MortarScopeExt {
  /** A context whose views find [scope] (and its services) through MortarScope.getScope. */
  @JvmStatic
  fun createContext(scope: MortarScope, context: Context): Context = scope.createContext(context)

  @JvmStatic
  fun getScope(context: Context): MortarScope = MortarScope.getScope(context)
}
