/*
 * Dagger factory for MobileAuthorizationCodeService. get() takes a ServiceCreator from the stored
 * provider and passes it to the static provide method. That method calls the module object and
 * null-checks the service it returns.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.auth;

import com.squareup.api.ServiceCreator;
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService;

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
public final class MobileAuthorizationCodeServiceModule_ProvideMobileAuthorizationCodeServiceFactory implements Factory<MobileAuthorizationCodeService> {
  // Kept as a Provider so the ServiceCreator is resolved at the time a service is requested, once
  // per get().
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public MobileAuthorizationCodeServiceModule_ProvideMobileAuthorizationCodeServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public MobileAuthorizationCodeService get() {
    // The factory stores no service, so the module method and ServiceCreator run again for every
    // get().
    return provideMobileAuthorizationCodeService(serviceCreatorProvider.get());
  }

  public static MobileAuthorizationCodeServiceModule_ProvideMobileAuthorizationCodeServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    // create() builds a new factory around the supplied provider each time.
    return new MobileAuthorizationCodeServiceModule_ProvideMobileAuthorizationCodeServiceFactory(serviceCreatorProvider);
  }

  public static MobileAuthorizationCodeService provideMobileAuthorizationCodeService(ServiceCreator serviceCreator) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(MobileAuthorizationCodeServiceModule.INSTANCE.provideMobileAuthorizationCodeService(serviceCreator));
  }
}
