/*
 * Dagger factory for the plain Gson. create returns one shared factory, and each get calls
 * GsonModule.provideGson again, throwing with the given message if that returns null.
 */
package com.squareup.gson

import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlin.jvm.JvmStatic

class GsonModule_ProvideGsonFactory : Factory<Gson> {
  override fun get(): Gson = provideGson()

  companion object {
    private val INSTANCE = GsonModule_ProvideGsonFactory()

    @JvmStatic
    fun create(): GsonModule_ProvideGsonFactory = INSTANCE

    @JvmStatic
    fun provideGson(): Gson = Preconditions.checkNotNull(
      GsonModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
