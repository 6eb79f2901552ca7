/*
 * Supplies SwipeBus for Dagger. The factory is stateless, so create() returns one shared instance
 * from a lazily loaded holder.
 */
package com.squareup.wavpool.swipe;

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
public final class SwipeBus_Factory implements Factory<SwipeBus> {
  @Override
  public SwipeBus get() {
    return newInstance();
  }

  public static SwipeBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SwipeBus newInstance() {
    // Each bus has its own relay, so swipes posted to one never reach another's subscribers.
    return new SwipeBus();
  }

  private static final class InstanceHolder {
    private static final SwipeBus_Factory INSTANCE = new SwipeBus_Factory();
  }
}
