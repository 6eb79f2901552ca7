/*
 * Turns the no-op observer binding into a Factory. A single shared factory instance forwards every
 * get() to the binding module's provide method, and that method returns a new
 * NoopBugsnagFlagsObserver on each call.
 */
package com.squareup.enabledflags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoopBugsnagFlagsObserver_BugsnagFlagsObserver_AppScope_BindingModule_2e853425_ProvideBugsnagFlagsObserverFactory implements Factory<BugsnagFlagsObserver> {
  @Override
  public BugsnagFlagsObserver get() {
    // Nothing is cached, so each get() yields a new observer.
    return provideBugsnagFlagsObserver();
  }

  public static NoopBugsnagFlagsObserver_BugsnagFlagsObserver_AppScope_BindingModule_2e853425_ProvideBugsnagFlagsObserverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The binding module is a Kotlin object, reached through INSTANCE. A null result throws here
  // instead of being injected.
  public static BugsnagFlagsObserver provideBugsnagFlagsObserver() {
    return Preconditions.checkNotNullFromProvides(NoopBugsnagFlagsObserver_BugsnagFlagsObserver_AppScope_BindingModule_2e853425.INSTANCE.provideBugsnagFlagsObserver());
  }

  // As a nested holder class, this is initialized by the JVM only when create() first reads
  // INSTANCE.
  private static final class InstanceHolder {
    private static final NoopBugsnagFlagsObserver_BugsnagFlagsObserver_AppScope_BindingModule_2e853425_ProvideBugsnagFlagsObserverFactory INSTANCE = new NoopBugsnagFlagsObserver_BugsnagFlagsObserver_AppScope_BindingModule_2e853425_ProvideBugsnagFlagsObserverFactory();
  }
}
