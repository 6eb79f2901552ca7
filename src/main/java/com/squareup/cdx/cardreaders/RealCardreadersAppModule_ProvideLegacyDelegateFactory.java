/*
 * Gives Dagger the LegacyDelegate from RealCardreadersAppModule, which returns
 * LegacyDelegate.None. It is reached through the Kotlin object's INSTANCE and checked for null
 * before it is returned. Every create() returns the one factory held in InstanceHolder.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreaders.LegacyDelegate;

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
public final class RealCardreadersAppModule_ProvideLegacyDelegateFactory implements Factory<LegacyDelegate> {
  // Each get() goes back through the module and does not hold the delegate itself.
  @Override
  public LegacyDelegate get() {
    return provideLegacyDelegate();
  }

  public static RealCardreadersAppModule_ProvideLegacyDelegateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyDelegate provideLegacyDelegate() {
    return Preconditions.checkNotNullFromProvides(RealCardreadersAppModule.INSTANCE.provideLegacyDelegate());
  }

  // INSTANCE is built on first use from create(), and the JVM runs that initialisation only once.
  private static final class InstanceHolder {
    private static final RealCardreadersAppModule_ProvideLegacyDelegateFactory INSTANCE = new RealCardreadersAppModule_ProvideLegacyDelegateFactory();
  }
}
