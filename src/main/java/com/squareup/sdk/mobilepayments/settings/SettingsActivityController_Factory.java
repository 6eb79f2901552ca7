/*
 * Supplies SettingsActivityController. It has no dependencies, so one shared factory instance
 * serves all requests.
 */
package com.squareup.sdk.mobilepayments.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The SingleIn scope is recorded only as metadata; get() itself builds a new controller on every
 * call.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsActivityController_Factory implements Factory<SettingsActivityController> {
  @Override
  public SettingsActivityController get() {
    return newInstance();
  }

  public static SettingsActivityController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsActivityController newInstance() {
    return new SettingsActivityController();
  }

  // Created once, on first use of create().
  private static final class InstanceHolder {
    private static final SettingsActivityController_Factory INSTANCE = new SettingsActivityController_Factory();
  }
}
