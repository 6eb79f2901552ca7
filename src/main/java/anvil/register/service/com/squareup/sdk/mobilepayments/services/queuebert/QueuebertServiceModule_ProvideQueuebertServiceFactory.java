/*
 * Dagger factory for QueuebertService. get() resolves the stored ServiceCreator provider and hands
 * the creator to the static provide method, which calls the module object and rejects a null
 * result.
 */
package anvil.register.service.com.squareup.sdk.mobilepayments.services.queuebert;

import com.squareup.api.ServiceCreator;
import com.squareup.sdk.mobilepayments.services.queuebert.QueuebertService;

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
public final class QueuebertServiceModule_ProvideQueuebertServiceFactory implements Factory<QueuebertService> {
  // Held as a Provider so the ServiceCreator is fetched at each get() call.
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public QueuebertServiceModule_ProvideQueuebertServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public QueuebertService get() {
    // Each call runs the module method again; the factory keeps no service between calls.
    return provideQueuebertService(serviceCreatorProvider.get());
  }

  public static QueuebertServiceModule_ProvideQueuebertServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    // A new factory is built for every create() call.
    return new QueuebertServiceModule_ProvideQueuebertServiceFactory(serviceCreatorProvider);
  }

  public static QueuebertService provideQueuebertService(ServiceCreator serviceCreator) {
    // A null service from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(QueuebertServiceModule.INSTANCE.provideQueuebertService(serviceCreator));
  }
}
