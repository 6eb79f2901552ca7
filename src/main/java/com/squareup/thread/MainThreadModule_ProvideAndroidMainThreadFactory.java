/*
 * Dagger gets the MainThread binding here. Each get() asks the module, which builds a new
 * AndroidMainThread over a new Handler on the main looper. Posts from separate instances land in
 * the same main-looper queue. But cancel() removes only runnables posted through that instance's
 * own handler.
 */
package com.squareup.thread;

import com.squareup.thread.executor.MainThread;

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
public final class MainThreadModule_ProvideAndroidMainThreadFactory implements Factory<MainThread> {
  @Override
  public MainThread get() {
    return provideAndroidMainThread();
  }

  public static MainThreadModule_ProvideAndroidMainThreadFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainThread provideAndroidMainThread() {
    return Preconditions.checkNotNullFromProvides(MainThreadModule.INSTANCE.provideAndroidMainThread());
  }

  private static final class InstanceHolder {
    private static final MainThreadModule_ProvideAndroidMainThreadFactory INSTANCE = new MainThreadModule_ProvideAndroidMainThreadFactory();
  }
}
