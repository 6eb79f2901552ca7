/*
 * Binds PosBuild to RealPosBuild for the app scope, and derives the qualified version name and
 * code from whichever PosBuild is bound.
 */
package com.squareup.android.util

import com.squareup.dagger.AppScope
import com.squareup.util.IsSuperPosBinary
import com.squareup.util.PosBuild
import com.squareup.util.PosSdkVersionCode
import com.squareup.util.PosSdkVersionName
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
abstract class PosBuildModule {
  @Binds abstract fun bindPosBuild(provider: RealPosBuild): PosBuild

  /**
   * Lets consumers inject this qualified Boolean as an Optional, which stays empty unless another
   * module binds it.
   */
  @BindsOptionalOf @IsSuperPosBinary abstract fun bindIsSuperPosBinary(): Boolean

  companion object {
    @Provides @PosSdkVersionName fun registerVersionName(posBuild: PosBuild): String =
      posBuild.registerVersionName

    @Provides @PosSdkVersionCode fun registerVersionCode(posBuild: PosBuild): Int =
      posBuild.registerVersionCode
  }
}
