/*
 * Supplies RealSettingsViewRegistry to Dagger. The registry takes no dependencies, so one shared
 * factory serves every request, and each get() returns a newly built registry.
 */
package com.squareup.sdk.mobilepayments.settings;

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
public final class RealSettingsViewRegistry_Factory implements Factory<RealSettingsViewRegistry> {
  @Override
  public RealSettingsViewRegistry get() {
    return newInstance();
  }

  public static RealSettingsViewRegistry_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealSettingsViewRegistry newInstance() {
    return new RealSettingsViewRegistry();
  }

  // Holder idiom: the JVM builds INSTANCE the first time create() touches this class, once and
  // without explicit locking.
  private static final class InstanceHolder {
    private static final RealSettingsViewRegistry_Factory INSTANCE = new RealSettingsViewRegistry_Factory();
  }
}
