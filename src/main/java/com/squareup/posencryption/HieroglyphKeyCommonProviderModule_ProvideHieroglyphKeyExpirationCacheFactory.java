package com.squareup.posencryption;

import android.app.Application;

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
public final class HieroglyphKeyCommonProviderModule_ProvideHieroglyphKeyExpirationCacheFactory implements Factory<HieroglyphKeyExpirationCache> {
  private final Provider<Application> applicationProvider;

  private final Provider<String> merchantTokenProvider;

  public HieroglyphKeyCommonProviderModule_ProvideHieroglyphKeyExpirationCacheFactory(Provider<Application> applicationProvider, Provider<String> merchantTokenProvider) {
    this.applicationProvider = applicationProvider;
    this.merchantTokenProvider = merchantTokenProvider;
  }

  @Override
  public HieroglyphKeyExpirationCache get() {
    return provideHieroglyphKeyExpirationCache(applicationProvider.get(), merchantTokenProvider.get());
  }

  public static HieroglyphKeyCommonProviderModule_ProvideHieroglyphKeyExpirationCacheFactory create(Provider<Application> applicationProvider, Provider<String> merchantTokenProvider) {
    return new HieroglyphKeyCommonProviderModule_ProvideHieroglyphKeyExpirationCacheFactory(applicationProvider, merchantTokenProvider);
  }

  public static HieroglyphKeyExpirationCache provideHieroglyphKeyExpirationCache(Application application, String merchantToken) {
    return Preconditions.checkNotNullFromProvides(HieroglyphKeyCommonProviderModule.INSTANCE.provideHieroglyphKeyExpirationCache(application, merchantToken));
  }
}
