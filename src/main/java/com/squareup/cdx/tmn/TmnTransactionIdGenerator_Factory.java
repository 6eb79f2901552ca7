/*
 * Dagger factory that makes a new TmnTransactionIdGenerator on each get(). The generator has no
 * dependencies, so one shared factory instance serves all requests.
 */
package com.squareup.cdx.tmn;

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
public final class TmnTransactionIdGenerator_Factory implements Factory<TmnTransactionIdGenerator> {
  @Override
  public TmnTransactionIdGenerator get() {
    return newInstance();
  }

  public static TmnTransactionIdGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TmnTransactionIdGenerator newInstance() {
    return new TmnTransactionIdGenerator();
  }

  // Holder class: INSTANCE is built on the first create() call, and JVM class initialization makes
  // that thread-safe.
  private static final class InstanceHolder {
    private static final TmnTransactionIdGenerator_Factory INSTANCE = new TmnTransactionIdGenerator_Factory();
  }
}
