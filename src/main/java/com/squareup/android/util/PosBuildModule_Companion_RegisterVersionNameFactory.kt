/*
 * Dagger factory for the register version name String. On every get() it resolves a PosBuild and
 * passes it through PosBuildModule.
 */
package com.squareup.android.util

import com.squareup.util.PosBuild
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class PosBuildModule_Companion_RegisterVersionNameFactory(
  private val posBuild: Provider<out PosBuild>
) : Factory<String> {
  override fun get(): String = registerVersionName(posBuild.get())

  companion object {
    @JvmStatic
    fun create(posBuild: Provider<out PosBuild>): PosBuildModule_Companion_RegisterVersionNameFactory =
      PosBuildModule_Companion_RegisterVersionNameFactory(posBuild)

    // The module call is wrapped in checkNotNull, so a null version name throws
    // NullPointerException with this message instead of entering the graph.
    @JvmStatic
    fun registerVersionName(posBuild: PosBuild): String = Preconditions.checkNotNull(
      PosBuildModule.registerVersionName(posBuild), "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
