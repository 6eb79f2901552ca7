/*
 * Dagger factory for MultipassAppService. It holds a ServiceCreator provider, resolves it inside
 * get(), and passes it to the static provide method. That method calls the Kotlin module object
 * and null-checks the result.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.auth;

import com.squareup.api.ServiceCreator;
import com.squareup.sdk.mobilepayments.services.auth.MultipassAppService;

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
public final class MultipassAppServiceModule_ProvideMultipassAppServiceFactory implements Factory<MultipassAppService> {
  // The creator is looked up once per get(), not when the factory is constructed.
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public MultipassAppServiceModule_ProvideMultipassAppServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public MultipassAppService get() {
    // Nothing is cached, so every get() produces the result of a fresh module call.
    return provideMultipassAppService(serviceCreatorProvider.get());
  }

  public static MultipassAppServiceModule_ProvideMultipassAppServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    // create() wraps the provider in a new factory on each call.
    return new MultipassAppServiceModule_ProvideMultipassAppServiceFactory(serviceCreatorProvider);
  }

  public static MultipassAppService provideMultipassAppService(ServiceCreator serviceCreator) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MultipassAppServiceModule.INSTANCE.provideMultipassAppService(serviceCreator));
  }
}
