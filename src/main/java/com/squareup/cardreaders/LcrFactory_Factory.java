/*
 * Dagger factory for LcrFactory that holds one Provider per constructor argument and builds a new
 * LcrFactory on every get(), so this class reuses no LcrFactory. The constructor and create() only
 * store the providers; none is asked for a value until get().
 */
package com.squareup.cardreaders;

import com.squareup.server.DamagedReaderService;
import com.squareup.settings.server.Features;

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
public final class LcrFactory_Factory implements Factory<LcrFactory> {
  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<ReaderStatusInitializationWorkflowFactory> statusInitializationWorkflowFactoryProvider;

  private final Provider<DamagedReaderService> damagedReaderServiceProvider;

  // Its Boolean is unboxed when passed to the boolean parameter of newInstance, so a null from
  // this provider would throw a NullPointerException.
  private final Provider<Boolean> nativeLoggingEnabledProvider;

  private final Provider<Features> featuresProvider;

  public LcrFactory_Factory(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<ReaderStatusInitializationWorkflowFactory> statusInitializationWorkflowFactoryProvider, Provider<DamagedReaderService> damagedReaderServiceProvider, Provider<Boolean> nativeLoggingEnabledProvider, Provider<Features> featuresProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.statusInitializationWorkflowFactoryProvider = statusInitializationWorkflowFactoryProvider;
    this.damagedReaderServiceProvider = damagedReaderServiceProvider;
    this.nativeLoggingEnabledProvider = nativeLoggingEnabledProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LcrFactory get() {
    // Each provider is asked once per call, in the order LcrFactory's constructor takes its
    // arguments, and the values go to newInstance.
    return newInstance(loggerFactoryProvider.get(), statusInitializationWorkflowFactoryProvider.get(), damagedReaderServiceProvider.get(), nativeLoggingEnabledProvider.get(), featuresProvider.get());
  }

  // Same as the constructor; a new factory on each call.
  public static LcrFactory_Factory create(Provider<StateLoggerFactory> loggerFactoryProvider, Provider<ReaderStatusInitializationWorkflowFactory> statusInitializationWorkflowFactoryProvider, Provider<DamagedReaderService> damagedReaderServiceProvider, Provider<Boolean> nativeLoggingEnabledProvider, Provider<Features> featuresProvider) {
    return new LcrFactory_Factory(loggerFactoryProvider, statusInitializationWorkflowFactoryProvider, damagedReaderServiceProvider, nativeLoggingEnabledProvider, featuresProvider);
  }

  // Builds an LcrFactory straight from values already in hand, with no providers involved; get()
  // goes through it too.
  public static LcrFactory newInstance(StateLoggerFactory loggerFactory, ReaderStatusInitializationWorkflowFactory statusInitializationWorkflowFactory, DamagedReaderService damagedReaderService, boolean nativeLoggingEnabled, Features features) {
    return new LcrFactory(loggerFactory, statusInitializationWorkflowFactory, damagedReaderService, nativeLoggingEnabled, features);
  }
}
