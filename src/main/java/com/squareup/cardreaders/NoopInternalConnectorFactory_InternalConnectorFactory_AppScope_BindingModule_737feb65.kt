/*
 * Contributes to the app scope a module whose one provider method binds InternalConnectorFactory
 * to the NoopInternalConnectorFactory object, whose create() returns a new
 * NoopInternalConnectorWorkflow.
 */
package com.squareup.cardreaders

import com.squareup.dagger.AppScope
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = NoopInternalConnectorFactory::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = ""
)
public object NoopInternalConnectorFactory_InternalConnectorFactory_AppScope_BindingModule_737feb65 {
  @Provides
  public fun provideInternalConnectorFactory(): InternalConnectorFactory = NoopInternalConnectorFactory
}
