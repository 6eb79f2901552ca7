/*
 * Supplies ReportCoreDumpService to Dagger from a ServiceCreator provider. get() reads the
 * provider on every call and passes the creator to the static provideReportCoreDumpService. That
 * method calls the module object's method and fails with an exception on a null result.
 */
package com.squareup.cardreader;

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
public final class RealCardreaderServiceModule_ProvideReportCoreDumpServiceFactory implements Factory<ReportCoreDumpService> {
  private final Provider<ServiceCreator> serviceCreatorProvider;

  public RealCardreaderServiceModule_ProvideReportCoreDumpServiceFactory(Provider<ServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public ReportCoreDumpService get() {
    // Reads the creator every time, so no service is cached by this factory.
    return provideReportCoreDumpService(serviceCreatorProvider.get());
  }

  public static RealCardreaderServiceModule_ProvideReportCoreDumpServiceFactory create(Provider<ServiceCreator> serviceCreatorProvider) {
    return new RealCardreaderServiceModule_ProvideReportCoreDumpServiceFactory(serviceCreatorProvider);
  }

  public static ReportCoreDumpService provideReportCoreDumpService(ServiceCreator serviceCreator) {
    // The null check fails at creation rather than at the service's first call.
    return Preconditions.checkNotNullFromProvides(RealCardreaderServiceModule.INSTANCE.provideReportCoreDumpService(serviceCreator));
  }
}
