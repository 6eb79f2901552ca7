/*
 * Gives Dagger the Handler from the module companion's providePosHandler, and rejects a null
 * result with Dagger's provides-method NullPointerException. This factory has no inputs, so one
 * shared instance is enough for every caller.
 */
package com.squareup.cdx.cardreaders;

import android.os.Handler;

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
public final class CardreadersModule_Companion_ProvidePosHandlerFactory implements Factory<Handler> {
  // Nothing is cached here, so each get() runs the module method anew.
  @Override
  public Handler get() {
    return providePosHandler();
  }

  public static CardreadersModule_Companion_ProvidePosHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler providePosHandler() {
    return Preconditions.checkNotNullFromProvides(CardreadersModule.Companion.providePosHandler());
  }

  // The JVM creates INSTANCE lazily and only once, when create() first reads it.
  private static final class InstanceHolder {
    private static final CardreadersModule_Companion_ProvidePosHandlerFactory INSTANCE = new CardreadersModule_Companion_ProvidePosHandlerFactory();
  }
}
