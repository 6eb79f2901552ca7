/*
 * Dagger factory for SimpleRefundService. get resolves a ConnectV2RefundService and hands it to
 * newInstance, which calls the injected constructor, so each call builds a new
 * SimpleRefundService.
 */
package com.squareup.services.refund;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimpleRefundService_Factory implements Factory<SimpleRefundService> {
  private final Provider<ConnectV2RefundService> serviceProvider;

  public SimpleRefundService_Factory(Provider<ConnectV2RefundService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SimpleRefundService get() {
    return newInstance(serviceProvider.get());
  }

  public static SimpleRefundService_Factory create(Provider<ConnectV2RefundService> serviceProvider) {
    return new SimpleRefundService_Factory(serviceProvider);
  }

  // Lets callers that already hold a ConnectV2RefundService build the wrapper without any
  // provider.
  public static SimpleRefundService newInstance(ConnectV2RefundService service) {
    return new SimpleRefundService(service);
  }
}
