/*
 * Binds BugsnagFlagsObserver in the app scope to the no-op observer, so crash reports carry no
 * flags.
 */
package com.squareup.enabledflags

import com.squareup.dagger.AppScope
import dagger.Module
import dagger.Provides
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Records which class this binding comes from. It is a single binding, not a multibinding, at the
 * lowest possible rank.
 */
@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    originClass = NoopBugsnagFlagsObserver::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = ""
)
public object NoopBugsnagFlagsObserver_BugsnagFlagsObserver_AppScope_BindingModule_2e853425 {
  /**
   * This method has no scope, so each injection gets its own stateless observer.
   */
  @Provides
  public fun provideBugsnagFlagsObserver(): BugsnagFlagsObserver = NoopBugsnagFlagsObserver()
}
