/*
 * Supplies EcrBackendWorkflowFactory instances through Dagger's Factory interface. get() resolves
 * three providers in order: the EcrNfcCommWorkflowFactory, then the EcrAudioPlayer, then the
 * StateLoggerFactory. newInstance passes them to the constructor. create() only stores the
 * providers, so nothing is resolved until get() runs, and each call builds a new
 * EcrBackendWorkflowFactory.
 */
package com.squareup.cardreaders;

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
public final class EcrBackendWorkflowFactory_Factory implements Factory<EcrBackendWorkflowFactory> {
  private final Provider<EcrNfcCommWorkflowFactory> nfcCommWorkflowFactoryProvider;

  private final Provider<EcrAudioPlayer> audioPlayerProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  public EcrBackendWorkflowFactory_Factory(Provider<EcrNfcCommWorkflowFactory> nfcCommWorkflowFactoryProvider, Provider<EcrAudioPlayer> audioPlayerProvider, Provider<StateLoggerFactory> loggerFactoryProvider) {
    this.nfcCommWorkflowFactoryProvider = nfcCommWorkflowFactoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public EcrBackendWorkflowFactory get() {
    // The argument order mirrors newInstance and the constructor. Each type is distinct, so a
    // reorder fails to compile rather than swapping dependencies.
    return newInstance(nfcCommWorkflowFactoryProvider.get(), audioPlayerProvider.get(), loggerFactoryProvider.get());
  }

  public static EcrBackendWorkflowFactory_Factory create(Provider<EcrNfcCommWorkflowFactory> nfcCommWorkflowFactoryProvider, Provider<EcrAudioPlayer> audioPlayerProvider, Provider<StateLoggerFactory> loggerFactoryProvider) {
    return new EcrBackendWorkflowFactory_Factory(nfcCommWorkflowFactoryProvider, audioPlayerProvider, loggerFactoryProvider);
  }

  public static EcrBackendWorkflowFactory newInstance(EcrNfcCommWorkflowFactory nfcCommWorkflowFactory, EcrAudioPlayer audioPlayer, StateLoggerFactory loggerFactory) {
    return new EcrBackendWorkflowFactory(nfcCommWorkflowFactory, audioPlayer, loggerFactory);
  }
}
