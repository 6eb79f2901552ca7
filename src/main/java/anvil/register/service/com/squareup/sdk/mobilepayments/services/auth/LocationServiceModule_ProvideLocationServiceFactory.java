/*
 * Dagger factory for LocationService. It stores a ServiceCreator provider, resolves it on each
 * get(), and routes the creator through the static provide method to the module object, whose
 * result is null-checked.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.auth;

import com.squareup.api.ServiceCreator;
import com.squareup.sdk.mobilepayments.services.auth.LocationService;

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
public final class LocationServiceModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public LocationServiceModule_ProvideLocationServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public LocationService get() {
    // No caching: two get() calls mean two ServiceCreator lookups and two module calls.
    return provideLocationService(serviceCreatorProvider.get());
  }

  public static LocationServiceModule_ProvideLocationServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    // Each create() call yields a new factory for the given provider.
    return new LocationServiceModule_ProvideLocationServiceFactory(serviceCreatorProvider);
  }

  public static LocationService provideLocationService(ServiceCreator serviceCreator) {
    // A null LocationService from the module method is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(LocationServiceModule.INSTANCE.provideLocationService(serviceCreator));
  }
}
