/*
 * Supplies StatefulConsentStatus through the module object's provider method. Both `get()` and the
 * static `provideStatefulConsentStatus` call that method, and `checkNotNullFromProvides` rejects a
 * null result. Because the module makes a new AlwaysGrantedConsentStatus each time, each `get()`
 * returns a fresh object. The factory keeps no state, so `create()` returns one shared instance.
 */
package com.squareup.consent.status;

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
public final class AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory implements Factory<StatefulConsentStatus> {
  @Override
  public StatefulConsentStatus get() {
    return provideStatefulConsentStatus();
  }

  public static AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StatefulConsentStatus provideStatefulConsentStatus() {
    return Preconditions.checkNotNullFromProvides(AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76.INSTANCE.provideStatefulConsentStatus());
  }

  // The JVM initializes this holder class once, on the first read of INSTANCE, so the shared
  // factory is made only when `create()` is first called.
  private static final class InstanceHolder {
    private static final AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory INSTANCE = new AlwaysGrantedConsentStatus_StatefulConsentStatus_AppScope_BindingModule_997bbd76_ProvideStatefulConsentStatusFactory();
  }
}
