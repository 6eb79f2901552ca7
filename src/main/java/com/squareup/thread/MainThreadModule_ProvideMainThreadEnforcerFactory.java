/*
 * Supplies the @Main ThreadEnforcer. Each call gets a new anonymous enforcer from the module. Its
 * isTargetThread compares Looper.myLooper() with the main looper, so a thread without a looper
 * gets null and fails the check. confine() then throws an IllegalStateException naming the current
 * thread.
 */
package com.squareup.thread;

import com.squareup.thread.enforcer.ThreadEnforcer;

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
public final class MainThreadModule_ProvideMainThreadEnforcerFactory implements Factory<ThreadEnforcer> {
  @Override
  public ThreadEnforcer get() {
    return provideMainThreadEnforcer();
  }

  public static MainThreadModule_ProvideMainThreadEnforcerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThreadEnforcer provideMainThreadEnforcer() {
    return Preconditions.checkNotNullFromProvides(MainThreadModule.INSTANCE.provideMainThreadEnforcer());
  }

  private static final class InstanceHolder {
    private static final MainThreadModule_ProvideMainThreadEnforcerFactory INSTANCE = new MainThreadModule_ProvideMainThreadEnforcerFactory();
  }
}
