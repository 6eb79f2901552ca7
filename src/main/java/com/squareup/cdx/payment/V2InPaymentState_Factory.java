/*
 * Dagger factory that builds a new V2InPaymentState on each get(); the state needs no
 * dependencies, so one shared factory instance serves all callers.
 */
package com.squareup.cdx.payment;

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
public final class V2InPaymentState_Factory implements Factory<V2InPaymentState> {
  @Override
  public V2InPaymentState get() {
    return newInstance();
  }

  public static V2InPaymentState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static V2InPaymentState newInstance() {
    return new V2InPaymentState();
  }

  // Holder class: the JVM builds INSTANCE on the first create() call, and its class initialization
  // makes that thread-safe.
  private static final class InstanceHolder {
    private static final V2InPaymentState_Factory INSTANCE = new V2InPaymentState_Factory();
  }
}
