package com.squareup.featureflags.bootstrap

import javax.inject.Qualifier
import mortar.Scoped

/** Flag machinery that [FeatureFlagsEarlyBootstrapper] registers in the app scope, ahead of other app-scoped services. */
interface FeatureFlagsEarlyBootstrapInAppScope : Scoped {
  override fun onExitScope() {}
}

/** The coroutine context that loads stored flags into memory at bootstrap. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureFlagsBootstrapThread
