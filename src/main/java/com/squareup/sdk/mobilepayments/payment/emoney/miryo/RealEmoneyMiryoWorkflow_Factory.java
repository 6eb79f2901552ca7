/*
 * Dagger factory for the miryo workflow, whose constructor takes nothing. Each get() builds a new
 * instance through newInstance(), and create() returns the one factory kept in the holder class,
 * which the JVM initializes on first use.
 */
package com.squareup.sdk.mobilepayments.payment.emoney.miryo;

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
public final class RealEmoneyMiryoWorkflow_Factory implements Factory<RealEmoneyMiryoWorkflow> {
  @Override
  public RealEmoneyMiryoWorkflow get() {
    return newInstance();
  }

  public static RealEmoneyMiryoWorkflow_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealEmoneyMiryoWorkflow newInstance() {
    return new RealEmoneyMiryoWorkflow();
  }

  private static final class InstanceHolder {
    private static final RealEmoneyMiryoWorkflow_Factory INSTANCE = new RealEmoneyMiryoWorkflow_Factory();
  }
}
