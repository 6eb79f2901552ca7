/*
 * Dagger factory for the filter that never holds back a failed swipe. create hands out one shared
 * factory, while get and newInstance build a new NeverFilterMagSwipeFailures on each call, as the
 * class takes no dependencies.
 */
package com.squareup.cardreader;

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
public final class MagSwipeFailureFilter_NeverFilterMagSwipeFailures_Factory implements Factory<MagSwipeFailureFilter.NeverFilterMagSwipeFailures> {
  @Override
  public MagSwipeFailureFilter.NeverFilterMagSwipeFailures get() {
    return newInstance();
  }

  public static MagSwipeFailureFilter_NeverFilterMagSwipeFailures_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MagSwipeFailureFilter.NeverFilterMagSwipeFailures newInstance() {
    return new MagSwipeFailureFilter.NeverFilterMagSwipeFailures();
  }

  // The holder class is initialized on first use of create, so the shared factory is built lazily
  // and only once.
  private static final class InstanceHolder {
    private static final MagSwipeFailureFilter_NeverFilterMagSwipeFailures_Factory INSTANCE = new MagSwipeFailureFilter_NeverFilterMagSwipeFailures_Factory();
  }
}
