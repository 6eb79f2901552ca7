/*
 * Supplies Dagger with the switch for native-library logging, through one shared factory instance.
 */
package com.squareup.sdk.mobilepayments.logging;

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
public final class LoggingModule_Companion_ProvideNativeLibraryLoggingFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive false into a Boolean for the Factory interface.
    return provideNativeLibraryLogging();
  }

  public static LoggingModule_Companion_ProvideNativeLibraryLoggingFactory create() {
    // create() returns the shared instance, which is made lazily.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideNativeLibraryLogging() {
    // There is no null check here: the companion returns a primitive boolean, which cannot be
    // null.
    return LoggingModule.Companion.provideNativeLibraryLogging();
  }

  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvideNativeLibraryLoggingFactory INSTANCE = new LoggingModule_Companion_ProvideNativeLibraryLoggingFactory();
  }
}
