/*
 * Dagger factory for the no-op full-screen manager. create returns one shared factory kept in a
 * holder class, while get and newInstance build a new NoopFullScreenManager on every call.
 */
package com.squareup.fullscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoopFullScreenManager_Factory implements Factory<NoopFullScreenManager> {
  @Override
  public NoopFullScreenManager get() {
    return newInstance();
  }

  public static NoopFullScreenManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoopFullScreenManager newInstance() {
    return new NoopFullScreenManager();
  }

  // The JVM initializes this holder on the first read of INSTANCE, and only once even with
  // concurrent callers, so create always returns the same factory.
  private static final class InstanceHolder {
    private static final NoopFullScreenManager_Factory INSTANCE = new NoopFullScreenManager_Factory();
  }
}
