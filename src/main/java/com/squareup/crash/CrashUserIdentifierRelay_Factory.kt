/*
 * Builds CrashUserIdentifierRelay, which takes no dependencies. One shared factory instance serves
 * every create() call, while get() makes a new relay each time.
 */
package com.squareup.crash

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

class CrashUserIdentifierRelay_Factory : Factory<CrashUserIdentifierRelay> {
  override fun get(): CrashUserIdentifierRelay = newInstance()

  companion object {
    private val INSTANCE = CrashUserIdentifierRelay_Factory()

    @JvmStatic
    fun create(): CrashUserIdentifierRelay_Factory = INSTANCE

    @JvmStatic
    fun newInstance(): CrashUserIdentifierRelay = CrashUserIdentifierRelay()
  }
}
