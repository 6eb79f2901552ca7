/*
 * Dagger factory for OfflineModeUnsupported, which needs no inputs. create always returns the one
 * shared factory held by InstanceHolder, built when that holder class is first loaded. get() and
 * newInstance build a new monitor on each call.
 */
package com.squareup.sdk.mobilepayments.authorization;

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
public final class OfflineModeUnsupported_Factory implements Factory<OfflineModeUnsupported> {
  @Override
  public OfflineModeUnsupported get() {
    return newInstance();
  }

  public static OfflineModeUnsupported_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineModeUnsupported newInstance() {
    return new OfflineModeUnsupported();
  }

  private static final class InstanceHolder {
    private static final OfflineModeUnsupported_Factory INSTANCE = new OfflineModeUnsupported_Factory();
  }
}
