/*
 * Gives Dagger the Handler from the module companion's provideTmnHandler, and fails with a
 * NullPointerException if the module returns null. It takes no inputs, so create() always hands
 * back the same factory.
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
public final class CardreadersModule_Companion_ProvideTmnHandlerFactory implements Factory<Handler> {
  // Each call goes back to the module, because no Handler is kept here.
  @Override
  public Handler get() {
    return provideTmnHandler();
  }

  public static CardreadersModule_Companion_ProvideTmnHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideTmnHandler() {
    return Preconditions.checkNotNullFromProvides(CardreadersModule.Companion.provideTmnHandler());
  }

  // The holder idiom delays building INSTANCE until create() first needs it, and builds it only
  // once.
  private static final class InstanceHolder {
    private static final CardreadersModule_Companion_ProvideTmnHandlerFactory INSTANCE = new CardreadersModule_Companion_ProvideTmnHandlerFactory();
  }
}
