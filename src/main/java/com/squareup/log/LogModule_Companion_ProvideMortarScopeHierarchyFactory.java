/*
 * Exposes the scope-path string as a Factory. get and the static method both call the module's
 * provider on every call, so the path follows the app engine state at that moment; a null result
 * is rejected by checkNotNullFromProvides.
 */
package com.squareup.log;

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
public final class LogModule_Companion_ProvideMortarScopeHierarchyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideMortarScopeHierarchy();
  }

  public static LogModule_Companion_ProvideMortarScopeHierarchyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideMortarScopeHierarchy() {
    return Preconditions.checkNotNullFromProvides(LogModule.Companion.provideMortarScopeHierarchy());
  }

  // The holder builds the single INSTANCE on the first create call, through JVM class
  // initialization, and every later create returns that same instance.
  private static final class InstanceHolder {
    private static final LogModule_Companion_ProvideMortarScopeHierarchyFactory INSTANCE = new LogModule_Companion_ProvideMortarScopeHierarchyFactory();
  }
}
