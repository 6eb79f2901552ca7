package com.squareup.cdx.cardreaders

import com.squareup.cardreaders.LegacyDelegate
import dagger.Module
import dagger.Provides

/** Reader settings of apps that run the readers in their own process. */
@Module
object RealCardreadersAppModule {
  /** This SDK has no older reader stack to hand readers to. */
  @Provides
  fun provideLegacyDelegate(): LegacyDelegate = LegacyDelegate.None
}
