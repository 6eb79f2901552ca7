/*
 * Supplies the unconfined coroutine context, Dispatchers.Unconfined, under no qualifier. The
 * factory holds no state, so create() always returns the InstanceHolder singleton. get() delegates
 * to provideUnconfinedContext, which asks the module object and rejects a null result. Code run in
 * this context starts on the calling thread.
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
public final class CoroutineContextModule_ProvideUnconfinedContextFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return provideUnconfinedContext();
  }

  public static CoroutineContextModule_ProvideUnconfinedContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext provideUnconfinedContext() {
    return Preconditions.checkNotNullFromProvides(CoroutineContextModule.INSTANCE.provideUnconfinedContext());
  }

  private static final class InstanceHolder {
    private static final CoroutineContextModule_ProvideUnconfinedContextFactory INSTANCE = new CoroutineContextModule_ProvideUnconfinedContextFactory();
  }
}
