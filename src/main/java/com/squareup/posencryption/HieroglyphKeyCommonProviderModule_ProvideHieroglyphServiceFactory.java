package com.squareup.posencryption;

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
public final class HieroglyphKeyCommonProviderModule_ProvideHieroglyphServiceFactory implements Factory<HieroglyphService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public HieroglyphKeyCommonProviderModule_ProvideHieroglyphServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public HieroglyphService get() {
    return provideHieroglyphService(serviceCreatorProvider.get());
  }

  public static HieroglyphKeyCommonProviderModule_ProvideHieroglyphServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new HieroglyphKeyCommonProviderModule_ProvideHieroglyphServiceFactory(serviceCreatorProvider);
  }

  public static HieroglyphService provideHieroglyphService(ServiceCreator serviceCreator) {
    return Preconditions.checkNotNullFromProvides(HieroglyphKeyCommonProviderModule.INSTANCE.provideHieroglyphService(serviceCreator));
  }
}
