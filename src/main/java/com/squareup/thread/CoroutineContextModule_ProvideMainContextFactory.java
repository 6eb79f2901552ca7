/*
 * Supplies the @Main coroutine context, Dispatchers.Main, to Dagger. The factory holds nothing, so
 * create() returns one shared instance from InstanceHolder. get() and provideMainContext read the
 * module each time, and checkNotNullFromProvides turns a null return into an immediate failure
 * instead of a later crash on dispatch.
 */
package com.squareup.thread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineContextModule_ProvideMainContextFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return provideMainContext();
  }

  public static CoroutineContextModule_ProvideMainContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext provideMainContext() {
    return Preconditions.checkNotNullFromProvides(CoroutineContextModule.INSTANCE.provideMainContext());
  }

  private static final class InstanceHolder {
    private static final CoroutineContextModule_ProvideMainContextFactory INSTANCE = new CoroutineContextModule_ProvideMainContextFactory();
  }
}
