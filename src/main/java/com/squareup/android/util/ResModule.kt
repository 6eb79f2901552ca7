/*
 * Gives the graph a Res by wrapping the injected Resources in a new ResourcesRes for each request.
 */
package com.squareup.android.util

import android.content.res.Resources
import com.squareup.util.Res
import com.squareup.util.ResourcesRes
import dagger.Module
import dagger.Provides

/** The app's resources, read through [Res]. */
@Module
object ResModule {
  @Provides
  fun provideRes(resources: Resources): Res = ResourcesRes(resources)
}
