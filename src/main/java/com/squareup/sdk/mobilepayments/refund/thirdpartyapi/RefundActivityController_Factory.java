/*
 * A stateless Dagger factory that makes a new RefundActivityController through its no-argument
 * constructor on each get().
 */
package com.squareup.sdk.mobilepayments.refund.thirdpartyapi;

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
public final class RefundActivityController_Factory implements Factory<RefundActivityController> {
  @Override
  public RefundActivityController get() {
    return newInstance();
  }

  public static RefundActivityController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RefundActivityController newInstance() {
    return new RefundActivityController();
  }

  // A lazy holder: the single shared factory is created on the first create() call, and the JVM's
  // class initialization makes that thread-safe.
  private static final class InstanceHolder {
    private static final RefundActivityController_Factory INSTANCE = new RefundActivityController_Factory();
  }
}
