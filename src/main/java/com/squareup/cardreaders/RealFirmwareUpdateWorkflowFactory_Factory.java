/*
 * Supplies RealFirmwareUpdateWorkflowFactory to Dagger from three providers: the
 * FirmwareUpdateService, NativeCardReaderConstants and a StateLoggerFactory. Each get() asks all
 * three in constructor order and passes them through newInstance, so each call builds a new
 * workflow factory.
 */
package com.squareup.cardreaders;

import com.squareup.cardreader.FirmwareUpdateService;
import com.squareup.cardreader.NativeCardReaderConstants;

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
public final class RealFirmwareUpdateWorkflowFactory_Factory implements Factory<RealFirmwareUpdateWorkflowFactory> {
  // The service handed to each workflow factory built here.
  private final Provider<FirmwareUpdateService> firmwareUpdateServiceProvider;

  private final Provider<NativeCardReaderConstants> nativeConstantsProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  // Holds the providers only; none is asked until get().
  public RealFirmwareUpdateWorkflowFactory_Factory(Provider<FirmwareUpdateService> firmwareUpdateServiceProvider, Provider<NativeCardReaderConstants> nativeConstantsProvider, Provider<StateLoggerFactory> loggerFactoryProvider) {
    this.firmwareUpdateServiceProvider = firmwareUpdateServiceProvider;
    this.nativeConstantsProvider = nativeConstantsProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public RealFirmwareUpdateWorkflowFactory get() {
    // The providers are asked anew on each call, so values they build on demand are not shared
    // between workflow factories built here.
    return newInstance(firmwareUpdateServiceProvider.get(), nativeConstantsProvider.get(), loggerFactoryProvider.get());
  }

  // Equivalent to the constructor.
  public static RealFirmwareUpdateWorkflowFactory_Factory create(Provider<FirmwareUpdateService> firmwareUpdateServiceProvider, Provider<NativeCardReaderConstants> nativeConstantsProvider, Provider<StateLoggerFactory> loggerFactoryProvider) {
    return new RealFirmwareUpdateWorkflowFactory_Factory(firmwareUpdateServiceProvider, nativeConstantsProvider, loggerFactoryProvider);
  }

  // Builds from values in hand without the providers, in the same parameter order that get() uses.
  public static RealFirmwareUpdateWorkflowFactory newInstance(FirmwareUpdateService firmwareUpdateService, NativeCardReaderConstants nativeConstants, StateLoggerFactory loggerFactory) {
    return new RealFirmwareUpdateWorkflowFactory(firmwareUpdateService, nativeConstants, loggerFactory);
  }
}
