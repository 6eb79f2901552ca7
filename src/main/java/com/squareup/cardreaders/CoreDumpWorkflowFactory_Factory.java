/*
 * Supplies CoreDumpWorkflowFactory instances through Dagger's Factory interface. get() resolves
 * the StateLoggerFactory provider and then the ReportCoreDumpService provider, in that order, and
 * newInstance passes both to the constructor. create() only stores the two providers, so neither
 * is fetched before get(). Each get() call builds a new CoreDumpWorkflowFactory.
 */
package com.squareup.cardreaders;

import com.squareup.cardreader.ReportCoreDumpService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class CoreDumpWorkflowFactory_Factory implements Factory<CoreDumpWorkflowFactory> {
  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<ReportCoreDumpService> reportCoreDumpServiceProvider;

  public CoreDumpWorkflowFactory_Factory(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<ReportCoreDumpService> reportCoreDumpServiceProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.reportCoreDumpServiceProvider = reportCoreDumpServiceProvider;
  }

  @Override
  public CoreDumpWorkflowFactory get() {
    return newInstance(loggerFactoryProvider.get(), reportCoreDumpServiceProvider.get());
  }

  public static CoreDumpWorkflowFactory_Factory create(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<ReportCoreDumpService> reportCoreDumpServiceProvider) {
    return new CoreDumpWorkflowFactory_Factory(loggerFactoryProvider, reportCoreDumpServiceProvider);
  }

  // Builds one directly from dependencies the caller already holds, with no provider lookups.
  public static CoreDumpWorkflowFactory newInstance(StateLoggerFactory loggerFactory, ReportCoreDumpService reportCoreDumpService) {
    return new CoreDumpWorkflowFactory(loggerFactory, reportCoreDumpService);
  }
}
