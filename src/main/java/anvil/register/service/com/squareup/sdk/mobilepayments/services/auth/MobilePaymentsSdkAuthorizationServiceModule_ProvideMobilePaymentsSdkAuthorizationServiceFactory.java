/*
 * Dagger factory for MobilePaymentsSdkAuthorizationService. It wraps a ServiceCreator provider;
 * get() resolves that provider and hands the creator to the static provide method, which calls the
 * module object and null-checks the result before returning it.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.auth;

import com.squareup.api.ServiceCreator;
import com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationService;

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
public final class MobilePaymentsSdkAuthorizationServiceModule_ProvideMobilePaymentsSdkAuthorizationServiceFactory implements Factory<MobilePaymentsSdkAuthorizationService> {
  // Resolved lazily: the ServiceCreator is fetched inside get(), not at construction.
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public MobilePaymentsSdkAuthorizationServiceModule_ProvideMobilePaymentsSdkAuthorizationServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public MobilePaymentsSdkAuthorizationService get() {
    // Every call repeats the lookup and the module call, since this factory keeps no instance.
    return provideMobilePaymentsSdkAuthorizationService(serviceCreatorProvider.get());
  }

  public static MobilePaymentsSdkAuthorizationServiceModule_ProvideMobilePaymentsSdkAuthorizationServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    // Returns a new factory for each call; there is no shared holder as in the flag factories.
    return new MobilePaymentsSdkAuthorizationServiceModule_ProvideMobilePaymentsSdkAuthorizationServiceFactory(serviceCreatorProvider);
  }

  public static MobilePaymentsSdkAuthorizationService provideMobilePaymentsSdkAuthorizationService(ServiceCreator serviceCreator) {
    // A null from the module method raises NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAuthorizationServiceModule.INSTANCE.provideMobilePaymentsSdkAuthorizationService(serviceCreator));
  }
}
