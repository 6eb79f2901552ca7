/*
 * Dagger factory for the FeatureFlagsService binding. It holds a provider of ServiceCreator, and
 * each get() fetches a ServiceCreator and passes it through the static provide method to the
 * module object.
 */
package anvil.register.service.com.squareup.featureflags.network;

import com.squareup.api.ServiceCreator;
import com.squareup.featureflags.network.FeatureFlagsService;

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
public final class FeatureFlagsServiceModule_ProvideFeatureFlagsServiceFactory implements Factory<FeatureFlagsService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public FeatureFlagsServiceModule_ProvideFeatureFlagsServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public FeatureFlagsService get() {
    // The provider is read on each get(), and nothing is cached here, so the module method runs
    // again for every request.
    return provideFeatureFlagsService(serviceCreatorProvider.get());
  }

  // Unlike the flag factories, create() builds a new factory for each provider passed in rather
  // than returning a shared one.
  public static FeatureFlagsServiceModule_ProvideFeatureFlagsServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new FeatureFlagsServiceModule_ProvideFeatureFlagsServiceFactory(serviceCreatorProvider);
  }

  public static FeatureFlagsService provideFeatureFlagsService(ServiceCreator serviceCreator) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null service.
    return Preconditions.checkNotNullFromProvides(FeatureFlagsServiceModule.INSTANCE.provideFeatureFlagsService(serviceCreator));
  }
}
