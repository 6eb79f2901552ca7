/*
 * Binds MobileOSVersionProvider as the OSVersionProvider inside LoggedInScope through a Dagger
 * @Binds method, so requests for the interface receive the concrete class.
 */
package com.squareup.deviceversion

import com.squareup.dagger.LoggedInScope
import dagger.Binds
import dagger.Module
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * A Dagger module which binds [MobileOSVersionProvider] to the [OSVersionProvider].
 */
@ContributesTo(
  scope = LoggedInScope::class,
)
@Module
@InternalBindingMarker(
  originClass = MobileOSVersionProvider::class,
  isMultibinding = false,
  rank = Int.MIN_VALUE,
)
public interface MobileOSVersionProvider_OSVersionProvider_LoggedInScope_BindingModule_b01037e5 {
  /**
   * Dagger supplies the body and passes the injected MobileOSVersionProvider straight through as
   * the interface.
   */
  @Binds
  public fun bindOSVersionProvider(real: MobileOSVersionProvider): OSVersionProvider
}
