/*
 * Dagger factory for PushPaymentService. get() resolves the ServiceCreator provider and passes the
 * result through the static provide method, which calls the Kotlin module object and null-checks
 * what it returns.
 */
package anvil.register.service.com.squareup.qrpushpayments.service;

import com.squareup.api.ServiceCreator;
import com.squareup.qrpushpayments.service.PushPaymentService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class PushPaymentServiceModule_ProvidePushPaymentServiceFactory implements Factory<PushPaymentService> {
  // The ServiceCreator is not fetched until get(), and it is fetched again on every call.
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public PushPaymentServiceModule_ProvidePushPaymentServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public PushPaymentService get() {
    return providePushPaymentService(serviceCreatorProvider.get());
  }

  public static PushPaymentServiceModule_ProvidePushPaymentServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    // Each create() call returns a new factory wrapping the given provider; no instance is shared.
    return new PushPaymentServiceModule_ProvidePushPaymentServiceFactory(serviceCreatorProvider);
  }

  public static PushPaymentService providePushPaymentService(ServiceCreator serviceCreator) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(PushPaymentServiceModule.INSTANCE.providePushPaymentService(serviceCreator));
  }
}
