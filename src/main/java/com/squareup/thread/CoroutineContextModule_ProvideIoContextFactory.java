/*
 * Supplies the @IO coroutine context, Dispatchers.IO, without holding state. create() always hands
 * back the single factory kept in InstanceHolder. get() goes through the static provideIoContext,
 * which asks the module on each call and fails on a null result, so callers always receive the
 * same dispatcher.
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
public final class CoroutineContextModule_ProvideIoContextFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return provideIoContext();
  }

  public static CoroutineContextModule_ProvideIoContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext provideIoContext() {
    return Preconditions.checkNotNullFromProvides(CoroutineContextModule.INSTANCE.provideIoContext());
  }

  private static final class InstanceHolder {
    private static final CoroutineContextModule_ProvideIoContextFactory INSTANCE = new CoroutineContextModule_ProvideIoContextFactory();
  }
}
