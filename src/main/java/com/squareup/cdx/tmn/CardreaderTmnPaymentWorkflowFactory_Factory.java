/*
 * Dagger factory for CardreaderTmnPaymentWorkflowFactory. It keeps eleven providers, one per
 * constructor parameter, and on each get() it resolves all of them and builds a new factory. Three
 * providers yield the same FelicaService type and are told apart only by their position in the
 * argument lists. That position decides which service a workflow relays to the e-money server
 * through.
 */
package com.squareup.cdx.tmn;

import com.squareup.cardreader.FelicaService;
import com.squareup.cardreaders.RealCardreaders;
import com.squareup.cardreaders.StateLoggerFactory;
import com.squareup.cdx.analytics.RealEmoneyAnalyticsLogger;
import com.squareup.settings.server.Features;
import com.squareup.tmn.NoopTmnTimings;
import com.squareup.tmn.miryo.NoOpMiryoWorkerDelayer;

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
public final class CardreaderTmnPaymentWorkflowFactory_Factory implements Factory<CardreaderTmnPaymentWorkflowFactory> {
  private final Provider<RealCardreaders> cardreadersProvider;

  // The built factory creates one state logger per workflow, named after the workflow and tied to
  // the reader's identifier.
  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<TmnAudioPlayer> audioPlayerProvider;

  // This is the first of the three FelicaService providers. The built factory gives its service to
  // balance checks, where the amount is null.
  private final Provider<FelicaService> felicaServiceProvider;

  // The built factory relays payments (amount set) through this provider's service.
  private final Provider<FelicaService> felicaMediumTimeoutServiceProvider;

  // This provider is passed in sixth position. Because all three services share a type, swapping
  // it with another would still compile.
  private final Provider<FelicaService> felicaLongTimeoutServiceProvider;

  // Each workflow marks the class name of every reader output it receives on this timings object.
  private final Provider<NoopTmnTimings> tmnTimingsProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<NoOpMiryoWorkerDelayer> miryoWorkerDelayerProvider;

  // Each workflow asks the generator for one id when its initial state is built, so every new
  // workflow gets a new transaction id.
  private final Provider<TmnTransactionIdGenerator> transactionIdGeneratorProvider;

  private final Provider<RealEmoneyAnalyticsLogger> emoneyAnalyticsLoggerProvider;

  // The constructor only stores the providers; no dependency is created until get() runs.
  public CardreaderTmnPaymentWorkflowFactory_Factory(Provider<RealCardreaders> cardreadersProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<TmnAudioPlayer> audioPlayerProvider, Provider<FelicaService> felicaServiceProvider, Provider<FelicaService> felicaMediumTimeoutServiceProvider, Provider<FelicaService> felicaLongTimeoutServiceProvider, Provider<NoopTmnTimings> tmnTimingsProvider, Provider<Features> featuresProvider, Provider<NoOpMiryoWorkerDelayer> miryoWorkerDelayerProvider, Provider<TmnTransactionIdGenerator> transactionIdGeneratorProvider, Provider<RealEmoneyAnalyticsLogger> emoneyAnalyticsLoggerProvider) {
    this.cardreadersProvider = cardreadersProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.felicaServiceProvider = felicaServiceProvider;
    this.felicaMediumTimeoutServiceProvider = felicaMediumTimeoutServiceProvider;
    this.felicaLongTimeoutServiceProvider = felicaLongTimeoutServiceProvider;
    this.tmnTimingsProvider = tmnTimingsProvider;
    this.featuresProvider = featuresProvider;
    this.miryoWorkerDelayerProvider = miryoWorkerDelayerProvider;
    this.transactionIdGeneratorProvider = transactionIdGeneratorProvider;
    this.emoneyAnalyticsLoggerProvider = emoneyAnalyticsLoggerProvider;
  }

  @Override
  public CardreaderTmnPaymentWorkflowFactory get() {
    // Each get() calls every provider once, in constructor order. The order must match the
    // constructor's, because a mix-up among the FelicaService arguments would go unnoticed by the
    // compiler.
    return newInstance(cardreadersProvider.get(), loggerFactoryProvider.get(), audioPlayerProvider.get(), felicaServiceProvider.get(), felicaMediumTimeoutServiceProvider.get(), felicaLongTimeoutServiceProvider.get(), tmnTimingsProvider.get(), featuresProvider.get(), miryoWorkerDelayerProvider.get(), transactionIdGeneratorProvider.get(), emoneyAnalyticsLoggerProvider.get());
  }

  // Each create() call makes a new factory around the given providers.
  public static CardreaderTmnPaymentWorkflowFactory_Factory create(Provider<RealCardreaders> cardreadersProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<TmnAudioPlayer> audioPlayerProvider, Provider<FelicaService> felicaServiceProvider, Provider<FelicaService> felicaMediumTimeoutServiceProvider, Provider<FelicaService> felicaLongTimeoutServiceProvider, Provider<NoopTmnTimings> tmnTimingsProvider, Provider<Features> featuresProvider, Provider<NoOpMiryoWorkerDelayer> miryoWorkerDelayerProvider, Provider<TmnTransactionIdGenerator> transactionIdGeneratorProvider, Provider<RealEmoneyAnalyticsLogger> emoneyAnalyticsLoggerProvider) {
    return new CardreaderTmnPaymentWorkflowFactory_Factory(cardreadersProvider, loggerFactoryProvider, audioPlayerProvider, felicaServiceProvider, felicaMediumTimeoutServiceProvider, felicaLongTimeoutServiceProvider, tmnTimingsProvider, featuresProvider, miryoWorkerDelayerProvider, transactionIdGeneratorProvider, emoneyAnalyticsLoggerProvider);
  }

  // newInstance() bypasses the providers, for callers that already hold all eleven dependencies.
  public static CardreaderTmnPaymentWorkflowFactory newInstance(RealCardreaders cardreaders, StateLoggerFactory loggerFactory, TmnAudioPlayer audioPlayer, FelicaService felicaService, FelicaService felicaMediumTimeoutService, FelicaService felicaLongTimeoutService, NoopTmnTimings tmnTimings, Features features, NoOpMiryoWorkerDelayer miryoWorkerDelayer, TmnTransactionIdGenerator transactionIdGenerator, RealEmoneyAnalyticsLogger emoneyAnalyticsLogger) {
    return new CardreaderTmnPaymentWorkflowFactory(cardreaders, loggerFactory, audioPlayer, felicaService, felicaMediumTimeoutService, felicaLongTimeoutService, tmnTimings, features, miryoWorkerDelayer, transactionIdGenerator, emoneyAnalyticsLogger);
  }
}
