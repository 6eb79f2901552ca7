/*
 * Supplies the app's MinesweeperService to Dagger. get resolves the ServiceCreator and passes it
 * to ReleaseMinesweeperModule.provideMinesweeperService, which creates the service for the
 * MinesweeperService interface. create and the static method let other code build the factory or
 * the service directly.
 */
package com.squareup.ms;

import com.squareup.api.ServiceCreator;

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
public final class ReleaseMinesweeperModule_ProvideMinesweeperServiceFactory implements Factory<MinesweeperService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public ReleaseMinesweeperModule_ProvideMinesweeperServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public MinesweeperService get() {
    return provideMinesweeperService(serviceCreatorProvider.get());
  }

  public static ReleaseMinesweeperModule_ProvideMinesweeperServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new ReleaseMinesweeperModule_ProvideMinesweeperServiceFactory(serviceCreatorProvider);
  }

  public static MinesweeperService provideMinesweeperService(ServiceCreator serviceCreator) {
    // The created service is null-checked before it is returned, so a null from
    // ServiceCreator.create fails here.
    return Preconditions.checkNotNullFromProvides(ReleaseMinesweeperModule.INSTANCE.provideMinesweeperService(serviceCreator));
  }
}
