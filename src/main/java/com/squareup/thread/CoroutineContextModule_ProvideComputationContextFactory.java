/*
 * Supplies the @Computation coroutine context, Dispatchers.Default, and keeps no state of its own.
 * create() always returns the one shared factory from InstanceHolder. Both get() and the static
 * provideComputationContext ask the module object each time, so every injection gets the same
 * dispatcher.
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
public final class CoroutineContextModule_ProvideComputationContextFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return provideComputationContext();
  }

  public static CoroutineContextModule_ProvideComputationContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext provideComputationContext() {
    // checkNotNullFromProvides fails here if the module returns null, so a missing context shows
    // up at injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(CoroutineContextModule.INSTANCE.provideComputationContext());
  }

  private static final class InstanceHolder {
    private static final CoroutineContextModule_ProvideComputationContextFactory INSTANCE = new CoroutineContextModule_ProvideComputationContextFactory();
  }
}
