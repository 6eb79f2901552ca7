/*
 * Dagger factory for the balance-check workflow, whose constructor takes no arguments. Both get()
 * and newInstance() call that constructor, and create() hands out one factory kept in a holder
 * class.
 */
package com.squareup.sdk.mobilepayments.payment.emoney.checkbalance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Only records the scope for Dagger; the factory itself builds a new instance on every get().
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealEmoneyCheckBalanceWorkflow_Factory implements Factory<RealEmoneyCheckBalanceWorkflow> {
  @Override
  public RealEmoneyCheckBalanceWorkflow get() {
    return newInstance();
  }

  public static RealEmoneyCheckBalanceWorkflow_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealEmoneyCheckBalanceWorkflow newInstance() {
    return new RealEmoneyCheckBalanceWorkflow();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder only on the first create(), so this single factory is built
     * lazily and once.
     */
    private static final RealEmoneyCheckBalanceWorkflow_Factory INSTANCE = new RealEmoneyCheckBalanceWorkflow_Factory();
  }
}
