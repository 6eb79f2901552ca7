/*
 * Gives both the app and shell scopes two Gson instances, one for each qualifier, each taken from
 * its own provider object rather than built here.
 */
package com.squareup.gson

import com.google.gson.Gson
import com.squareup.dagger.AppScope
import com.squareup.dagger.ShellScope
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
@ContributesTo(ShellScope::class)
object GsonModule {

  @Provides
  @SimpleGson
  fun provideGson(): Gson {
    return GsonProvider.gson()
  }

  @Provides
  @WireGson
  fun provideWireGson(): Gson {
    return WireGsonProvider.gson()
  }
}
