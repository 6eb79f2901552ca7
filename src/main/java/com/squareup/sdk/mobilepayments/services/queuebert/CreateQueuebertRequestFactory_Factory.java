/*
 * Lets Dagger build CreateQueuebertRequestFactory, which takes no dependencies. create() returns
 * one shared factory from InstanceHolder, and every get() returns a new object through
 * newInstance.
 */
package com.squareup.sdk.mobilepayments.services.queuebert;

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
public final class CreateQueuebertRequestFactory_Factory implements Factory<CreateQueuebertRequestFactory> {
  @Override
  public CreateQueuebertRequestFactory get() {
    return newInstance();
  }

  public static CreateQueuebertRequestFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateQueuebertRequestFactory newInstance() {
    return new CreateQueuebertRequestFactory();
  }

  // The JVM loads this holder on first use, so the single factory is made lazily and only once.
  private static final class InstanceHolder {
    private static final CreateQueuebertRequestFactory_Factory INSTANCE = new CreateQueuebertRequestFactory_Factory();
  }
}
