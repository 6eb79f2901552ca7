/*
 * Assembles the InteractionWorkflow used for card payments from fifteen dependencies: a base
 * InteractionWorkflow, the card readers, the Environment, a state logger factory, the payment
 * state, three FelicaService instances, TMN and Miryo helpers, Features and two analytics loggers.
 * The graph calls create() with one provider per dependency. get() resolves every provider in
 * declaration order and passes the results to the module companion's providePaymentworkflow, which
 * builds the workflow. Nothing is cached here, so each get() resolves all fifteen providers and
 * runs the module method again.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.cardreader.FelicaService;
import com.squareup.cardreaders.Cardreaders;
import com.squareup.cardreaders.StateLoggerFactory;
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger;
import com.squareup.cdx.analytics.RealEmoneyAnalyticsLogger;
import com.squareup.cdx.interactions.InteractionWorkflow;
import com.squareup.cdx.payment.V2InPaymentState;
import com.squareup.cdx.tmn.TmnAudioPlayer;
import com.squareup.cdx.tmn.TmnTransactionIdGenerator;
import com.squareup.sdk.mobilepayments.environment.Environment;
import com.squareup.settings.server.Features;
import com.squareup.tmn.NoopTmnTimings;
import com.squareup.tmn.miryo.NoOpMiryoWorkerDelayer;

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
public final class MobilePaymentsSdkCoreModule_Companion_ProvidePaymentworkflowFactory implements Factory<InteractionWorkflow> {
  // Supplies the InteractionWorkflow that the module method receives as input. The value get()
  // returns comes from that method, not directly from this provider.
  private final Provider<InteractionWorkflow> interactionWorkflowProvider;

  private final Provider<Cardreaders> cardreadersProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  // Supplies the V2InPaymentState that is passed through to the module method; this factory
  // neither reads nor changes it.
  private final Provider<V2InPaymentState> v2InPaymentStateProvider;

  private final Provider<TmnAudioPlayer> tmnAudioPlayerProvider;

  private final Provider<FelicaService> felicaServiceProvider;

  // The three FelicaService providers share one type, so the compiler cannot catch a swap. Each
  // must keep the same position in the constructor, in get() and in the module method's
  // parameters.
  private final Provider<FelicaService> felicaMediumTimeoutServiceProvider;

  private final Provider<FelicaService> felicaLongTimeoutServiceProvider;

  // Declared with the concrete NoopTmnTimings type, as miryoWorkerDelayerProvider is with
  // NoOpMiryoWorkerDelayer, so the graph must be able to supply those concrete classes.
  private final Provider<NoopTmnTimings> tmnTimingsProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<NoOpMiryoWorkerDelayer> miryoWorkerDelayerProvider;

  // Like the other dependencies, it is resolved once per get() and passed in as is.
  private final Provider<TmnTransactionIdGenerator> transactionIdGeneratorProvider;

  // The two analytics loggers are requested as their concrete Real classes, not as interfaces.
  private final Provider<RealEmoneyAnalyticsLogger> emoneyAnalyticsLoggerProvider;

  private final Provider<RealCardreaderAnalyticsLogger> cardreaderAnalyticsLoggerProvider;

  // Assigns each provider to its field without resolving it; nothing is fetched until get() runs.
  public MobilePaymentsSdkCoreModule_Companion_ProvidePaymentworkflowFactory(Provider<InteractionWorkflow> interactionWorkflowProvider, Provider<Cardreaders> cardreadersProvider, Provider<Environment> environmentProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<V2InPaymentState> v2InPaymentStateProvider, Provider<TmnAudioPlayer> tmnAudioPlayerProvider, Provider<FelicaService> felicaServiceProvider, Provider<FelicaService> felicaMediumTimeoutServiceProvider, Provider<FelicaService> felicaLongTimeoutServiceProvider, Provider<NoopTmnTimings> tmnTimingsProvider, Provider<Features> featuresProvider, Provider<NoOpMiryoWorkerDelayer> miryoWorkerDelayerProvider, Provider<TmnTransactionIdGenerator> transactionIdGeneratorProvider, Provider<RealEmoneyAnalyticsLogger> emoneyAnalyticsLoggerProvider, Provider<RealCardreaderAnalyticsLogger> cardreaderAnalyticsLoggerProvider) {
    this.interactionWorkflowProvider = interactionWorkflowProvider;
    this.cardreadersProvider = cardreadersProvider;
    this.environmentProvider = environmentProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.v2InPaymentStateProvider = v2InPaymentStateProvider;
    this.tmnAudioPlayerProvider = tmnAudioPlayerProvider;
    this.felicaServiceProvider = felicaServiceProvider;
    this.felicaMediumTimeoutServiceProvider = felicaMediumTimeoutServiceProvider;
    this.felicaLongTimeoutServiceProvider = felicaLongTimeoutServiceProvider;
    this.tmnTimingsProvider = tmnTimingsProvider;
    this.featuresProvider = featuresProvider;
    this.miryoWorkerDelayerProvider = miryoWorkerDelayerProvider;
    this.transactionIdGeneratorProvider = transactionIdGeneratorProvider;
    this.emoneyAnalyticsLoggerProvider = emoneyAnalyticsLoggerProvider;
    this.cardreaderAnalyticsLoggerProvider = cardreaderAnalyticsLoggerProvider;
  }

  @Override
  public InteractionWorkflow get() {
    // Java evaluates the fifteen arguments left to right, so if one provider throws, the later
    // providers are never resolved and providePaymentworkflow does not run.
    return providePaymentworkflow(interactionWorkflowProvider.get(), cardreadersProvider.get(), environmentProvider.get(), loggerFactoryProvider.get(), v2InPaymentStateProvider.get(), tmnAudioPlayerProvider.get(), felicaServiceProvider.get(), felicaMediumTimeoutServiceProvider.get(), felicaLongTimeoutServiceProvider.get(), tmnTimingsProvider.get(), featuresProvider.get(), miryoWorkerDelayerProvider.get(), transactionIdGeneratorProvider.get(), emoneyAnalyticsLoggerProvider.get(), cardreaderAnalyticsLoggerProvider.get());
  }

  // Returns a new factory on every call, unlike the zero-argument factories that share one
  // instance, because this one holds providers.
  public static MobilePaymentsSdkCoreModule_Companion_ProvidePaymentworkflowFactory create(Provider<InteractionWorkflow> interactionWorkflowProvider, Provider<Cardreaders> cardreadersProvider, Provider<Environment> environmentProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<V2InPaymentState> v2InPaymentStateProvider, Provider<TmnAudioPlayer> tmnAudioPlayerProvider, Provider<FelicaService> felicaServiceProvider, Provider<FelicaService> felicaMediumTimeoutServiceProvider, Provider<FelicaService> felicaLongTimeoutServiceProvider, Provider<NoopTmnTimings> tmnTimingsProvider, Provider<Features> featuresProvider, Provider<NoOpMiryoWorkerDelayer> miryoWorkerDelayerProvider, Provider<TmnTransactionIdGenerator> transactionIdGeneratorProvider, Provider<RealEmoneyAnalyticsLogger> emoneyAnalyticsLoggerProvider, Provider<RealCardreaderAnalyticsLogger> cardreaderAnalyticsLoggerProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvidePaymentworkflowFactory(interactionWorkflowProvider, cardreadersProvider, environmentProvider, loggerFactoryProvider, v2InPaymentStateProvider, tmnAudioPlayerProvider, felicaServiceProvider, felicaMediumTimeoutServiceProvider, felicaLongTimeoutServiceProvider, tmnTimingsProvider, featuresProvider, miryoWorkerDelayerProvider, transactionIdGeneratorProvider, emoneyAnalyticsLoggerProvider, cardreaderAnalyticsLoggerProvider);
  }

  // Can be called without a factory instance: a caller that already holds the fifteen values can
  // pass them in directly, in exactly this parameter order.
  public static InteractionWorkflow providePaymentworkflow(InteractionWorkflow interactionWorkflow, Cardreaders cardreaders, Environment environment, StateLoggerFactory loggerFactory, V2InPaymentState v2InPaymentState, TmnAudioPlayer tmnAudioPlayer, FelicaService felicaService, FelicaService felicaMediumTimeoutService, FelicaService felicaLongTimeoutService, NoopTmnTimings tmnTimings, Features features, NoOpMiryoWorkerDelayer miryoWorkerDelayer, TmnTransactionIdGenerator transactionIdGenerator, RealEmoneyAnalyticsLogger emoneyAnalyticsLogger, RealCardreaderAnalyticsLogger cardreaderAnalyticsLogger) {
    // Throws NullPointerException if providePaymentworkflow returns null.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.providePaymentworkflow(interactionWorkflow, cardreaders, environment, loggerFactory, v2InPaymentState, tmnAudioPlayer, felicaService, felicaMediumTimeoutService, felicaLongTimeoutService, tmnTimings, features, miryoWorkerDelayer, transactionIdGenerator, emoneyAnalyticsLogger, cardreaderAnalyticsLogger));
  }
}
