/*
 * Supplies BleScanFilter objects, which need no dependencies. create() returns one shared factory
 * held in a lazily initialised holder class, while get() and newInstance build a new filter on
 * every call.
 */
package com.squareup.btscan;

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
public final class BleScanFilter_Factory implements Factory<BleScanFilter> {
  @Override
  public BleScanFilter get() {
    return newInstance();
  }

  public static BleScanFilter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BleScanFilter newInstance() {
    return new BleScanFilter();
  }

  private static final class InstanceHolder {
    private static final BleScanFilter_Factory INSTANCE = new BleScanFilter_Factory();
  }
}
