/*
 * Supplies Dagger with the view-hierarchy text for crash reports, through one shared factory
 * instance.
 */
package com.squareup.sdk.mobilepayments.logging;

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
public final class LoggingModule_Companion_ProvideViewHierarchyFactory implements Factory<String> {
  @Override
  public String get() {
    // Yields the empty string on every call.
    return provideViewHierarchy();
  }

  public static LoggingModule_Companion_ProvideViewHierarchyFactory create() {
    // Each create() returns the instance that InstanceHolder made on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provideViewHierarchy() {
    // The empty string is not null, so checkNotNullFromProvides passes it through unchanged.
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.provideViewHierarchy());
  }

  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvideViewHierarchyFactory INSTANCE = new LoggingModule_Companion_ProvideViewHierarchyFactory();
  }
}
