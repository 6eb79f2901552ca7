/*
 * Gives Dagger the Android Handler built by the module companion's provideLcrHandler, and throws a
 * NullPointerException if that call returns null. Every create() returns one shared factory
 * instance.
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
public final class CardreadersModule_Companion_ProvideLcrHandlerFactory implements Factory<Handler> {
  // Each request calls the module again, because this factory keeps no Handler of its own.
  @Override
  public Handler get() {
    return provideLcrHandler();
  }

  public static CardreadersModule_Companion_ProvideLcrHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideLcrHandler() {
    return Preconditions.checkNotNullFromProvides(CardreadersModule.Companion.provideLcrHandler());
  }

  // The holder idiom means the JVM builds INSTANCE once, the first time create() touches this
  // class. Class initialisation makes that single build hold even under concurrent calls.
  private static final class InstanceHolder {
    private static final CardreadersModule_Companion_ProvideLcrHandlerFactory INSTANCE = new CardreadersModule_Companion_ProvideLcrHandlerFactory();
  }
}
