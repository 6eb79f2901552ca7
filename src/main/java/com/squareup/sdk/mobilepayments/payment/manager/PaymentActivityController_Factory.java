/*
 * Builds `PaymentActivityController`. The factory has no state, so one shared instance lives in
 * `InstanceHolder`, created when `create()` first loads that class. `get()` makes a new controller
 * each call; keeping one per scope depends on the component, as the `SingleIn` scope metadata
 * records.
 */
package com.squareup.sdk.mobilepayments.payment.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentActivityController_Factory implements Factory<PaymentActivityController> {
  @Override
  public PaymentActivityController get() {
    return newInstance();
  }

  public static PaymentActivityController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentActivityController newInstance() {
    return new PaymentActivityController();
  }

  private static final class InstanceHolder {
    private static final PaymentActivityController_Factory INSTANCE = new PaymentActivityController_Factory();
  }
}
