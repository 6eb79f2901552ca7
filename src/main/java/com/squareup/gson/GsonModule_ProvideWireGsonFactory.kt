/*
 * Dagger factory for the Gson that also handles protos. create returns a single shared factory,
 * and each get asks GsonModule.provideWireGson anew, throwing with the given message if the result
 * is null.
 */
package com.squareup.gson

import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlin.jvm.JvmStatic

class GsonModule_ProvideWireGsonFactory : Factory<Gson> {
  override fun get(): Gson = provideWireGson()

  companion object {
    private val INSTANCE = GsonModule_ProvideWireGsonFactory()

    @JvmStatic
    fun create(): GsonModule_ProvideWireGsonFactory = INSTANCE

    @JvmStatic
    fun provideWireGson(): Gson = Preconditions.checkNotNull(
      GsonModule.provideWireGson(), "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
