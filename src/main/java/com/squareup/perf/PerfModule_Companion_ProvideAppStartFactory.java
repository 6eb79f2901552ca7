/*
 * Supplies AppStart to Dagger through PerfModule's companion provider, which returns
 * AppStart.current. create() returns one shared factory from InstanceHolder, because the binding
 * needs no dependencies.
 */
package com.squareup.perf;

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
public final class PerfModule_Companion_ProvideAppStartFactory implements Factory<AppStart> {
  @Override
  public AppStart get() {
    return provideAppStart();
  }

  public static PerfModule_Companion_ProvideAppStartFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppStart provideAppStart() {
    // Every call returns the same AppStart, because AppStart.current is a lazy value computed once
    // from the process start uptime.
    return Preconditions.checkNotNullFromProvides(PerfModule.Companion.provideAppStart());
  }

  private static final class InstanceHolder {
    private static final PerfModule_Companion_ProvideAppStartFactory INSTANCE = new PerfModule_Companion_ProvideAppStartFactory();
  }
}
