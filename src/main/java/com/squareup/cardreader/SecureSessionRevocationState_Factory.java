/*
 * Builds SecureSessionRevocationState, which takes no dependencies, so the factory holds no
 * providers. create always returns one shared factory, while get() makes a new state object on
 * every call.
 */
package com.squareup.cardreader;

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
public final class SecureSessionRevocationState_Factory implements Factory<SecureSessionRevocationState> {
  @Override
  public SecureSessionRevocationState get() {
    return newInstance();
  }

  public static SecureSessionRevocationState_Factory create() {
    // Every call returns the same factory object held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static SecureSessionRevocationState newInstance() {
    return new SecureSessionRevocationState();
  }

  // The nested holder delays creating the shared factory until create first touches it. The JVM's
  // class-initialization rules also make that creation happen exactly once.
  private static final class InstanceHolder {
    private static final SecureSessionRevocationState_Factory INSTANCE = new SecureSessionRevocationState_Factory();
  }
}
