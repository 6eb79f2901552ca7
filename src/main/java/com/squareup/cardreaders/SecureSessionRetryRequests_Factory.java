/*
 * Dagger factory for SecureSessionRetryRequests, which has no dependencies. create() returns one
 * shared factory held in InstanceHolder, built the first time that holder class is loaded. get()
 * and newInstance() each make a new SecureSessionRetryRequests on every call.
 */
package com.squareup.cardreaders;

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
public final class SecureSessionRetryRequests_Factory implements Factory<SecureSessionRetryRequests> {
  @Override
  public SecureSessionRetryRequests get() {
    return newInstance();
  }

  public static SecureSessionRetryRequests_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SecureSessionRetryRequests newInstance() {
    return new SecureSessionRetryRequests();
  }

  private static final class InstanceHolder {
    private static final SecureSessionRetryRequests_Factory INSTANCE = new SecureSessionRetryRequests_Factory();
  }
}
