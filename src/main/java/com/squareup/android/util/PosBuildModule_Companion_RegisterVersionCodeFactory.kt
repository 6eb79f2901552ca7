/*
 * Dagger factory for the register version code Int. Each get() takes the PosBuild from its
 * provider and passes it to PosBuildModule.registerVersionCode, with no caching.
 */
package com.squareup.android.util

import com.squareup.util.PosBuild
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class PosBuildModule_Companion_RegisterVersionCodeFactory(
  private val posBuild: Provider<out PosBuild>
) : Factory<Int> {
  override fun get(): Int = registerVersionCode(posBuild.get())

  companion object {
    @JvmStatic
    fun create(posBuild: Provider<out PosBuild>): PosBuildModule_Companion_RegisterVersionCodeFactory =
      PosBuildModule_Companion_RegisterVersionCodeFactory(posBuild)

    // Lets a caller compute the value from a PosBuild it already holds, without going through the
    // provider.
    @JvmStatic
    fun registerVersionCode(posBuild: PosBuild): Int = PosBuildModule.registerVersionCode(posBuild)
  }
}
