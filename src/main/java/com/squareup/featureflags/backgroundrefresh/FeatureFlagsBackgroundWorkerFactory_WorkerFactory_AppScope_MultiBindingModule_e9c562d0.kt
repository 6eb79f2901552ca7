/*
 * Declares a Dagger module, contributed to the app scope, whose abstract @Binds @IntoSet method
 * adds the FeatureFlagsBackgroundWorkerFactory instance to the multibound Set of WorkerFactory.
 * Any consumer of that set then sees this factory alongside any others.
 */
package com.squareup.featureflags.backgroundrefresh

import androidx.work.WorkerFactory
import com.squareup.dagger.AppScope
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@ContributesTo(AppScope::class)
@Module
@InternalBindingMarker(originClass = FeatureFlagsBackgroundWorkerFactory::class, isMultibinding =
    true)
public interface FeatureFlagsBackgroundWorkerFactory_WorkerFactory_AppScope_MultiBindingModule_e9c562d0
    {
  @Binds
  @IntoSet
  public fun bindWorkerFactory(real: FeatureFlagsBackgroundWorkerFactory): WorkerFactory
}
