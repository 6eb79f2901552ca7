/*
 * Dagger factory for SquareQrCodeService. The ServiceCreator arrives as a provider and is resolved
 * only when get() runs, then handed to the static provide method, which calls the module object.
 */
package anvil.register.service.com.squareup.qrcodegenerator.service;

import com.squareup.api.ServiceCreator;
import com.squareup.qrcodegenerator.service.SquareQrCodeService;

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
public final class SquareQrCodeServiceModule_ProvideSquareQrCodeServiceFactory implements Factory<SquareQrCodeService> {
  // Held as a Provider so the ServiceCreator is looked up lazily, at each get(), rather than when
  // the factory is built.
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public SquareQrCodeServiceModule_ProvideSquareQrCodeServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public SquareQrCodeService get() {
    // Each call resolves the creator and runs the module method again. The factory keeps no
    // service instance.
    return provideSquareQrCodeService(serviceCreatorProvider.get());
  }

  public static SquareQrCodeServiceModule_ProvideSquareQrCodeServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new SquareQrCodeServiceModule_ProvideSquareQrCodeServiceFactory(serviceCreatorProvider);
  }

  public static SquareQrCodeService provideSquareQrCodeService(ServiceCreator serviceCreator) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SquareQrCodeServiceModule.INSTANCE.provideSquareQrCodeService(serviceCreator));
  }
}
