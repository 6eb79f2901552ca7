/*
 * Dagger module that adds FeatureFlagsLoader to the app-scoped set of
 * FeatureFlagsEarlyBootstrapInAppScope, so anything injecting that set receives the loader.
 */
package com.squareup.featureflags.bootstrap

import com.squareup.dagger.AppScope
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
  originClass = FeatureFlagsLoader::class,
  isMultibinding = true,
)
public interface FeatureFlagsLoader_FeatureFlagsEarlyBootstrapInAppScope_AppScope_MultiBindingModule_28fe4a51 {
  @Binds
  @IntoSet
  public
      fun bindFeatureFlagsEarlyBootstrapInAppScope(real: FeatureFlagsLoader): FeatureFlagsEarlyBootstrapInAppScope
}
