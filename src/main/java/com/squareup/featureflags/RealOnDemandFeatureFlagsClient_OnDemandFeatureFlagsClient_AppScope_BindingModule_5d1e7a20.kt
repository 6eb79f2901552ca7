/*
 * Binds RealOnDemandFeatureFlagsClient as the app-scope OnDemandFeatureFlagsClient.
 */
package com.squareup.featureflags

import com.squareup.dagger.AppScope
import dagger.Binds
import dagger.Module
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(originClass = RealOnDemandFeatureFlagsClient::class, isMultibinding = false)
public interface RealOnDemandFeatureFlagsClient_OnDemandFeatureFlagsClient_AppScope_BindingModule_5d1e7a20 {
  @Binds
  public fun bindOnDemandFeatureFlagsClient(real: RealOnDemandFeatureFlagsClient): OnDemandFeatureFlagsClient
}
