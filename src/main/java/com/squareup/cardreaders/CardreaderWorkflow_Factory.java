/*
 * Builds one CardreaderWorkflow per reader by combining an identifier the caller passes in with
 * fourteen dependencies taken from Dagger providers. get() takes the CardreaderIdentifier and
 * resolves every provider in constructor order. It then hands all fifteen values to newInstance,
 * which calls the CardreaderWorkflow constructor. This class does not implement Factory because
 * get() needs that argument; CardreaderWorkflow_Factory_Impl adapts it to the
 * CardreaderWorkflow.Factory interface. Nothing is resolved when the factory itself is built, only
 * when get() runs.
 */
package com.squareup.cardreaders;

import com.squareup.cardreader.RealCardreaderMessenger;
import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.pcicompliance.PciComplianceChecker;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkCardreadersEventLogger;
import com.squareup.settings.server.Features;

import dagger.internal.DaggerGenerated;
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
public final class CardreaderWorkflow_Factory {
  // The fields hold providers rather than values. Every get() call resolves each of them again, so
  // what a new workflow shares with earlier ones depends on each provider's scope.
  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  private final Provider<RealCardreaderConnectionFactory> connectionFactoryProvider;

  private final Provider<LcrFactory> lcrFactoryProvider;

  private final Provider<ReaderReadinessFactory> readinessFactoryProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<RealCardreaderMessenger> cardreaderMessengerProvider;

  private final Provider<ReaderEventWorkflowFactory> eventWorkflowFactoryProvider;

  private final Provider<CoreDumpWorkflowFactory> coreDumpWorkflowFactoryProvider;

  private final Provider<MobilePaymentsSdkCardreadersEventLogger> eventLoggerProvider;

  private final Provider<RealFirmwareUpdateProgressTracker> fwupProgressTrackerProvider;

  private final Provider<RealCardreaderStore> cardreaderStoreProvider;

  private final Provider<PciComplianceChecker> pciComplianceCheckerProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider;

  // All fourteen provider types differ, so passing two arguments in the wrong order fails to
  // compile instead of silently mixing up dependencies.
  public CardreaderWorkflow_Factory(Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<RealCardreaderConnectionFactory> connectionFactoryProvider, Provider<LcrFactory> lcrFactoryProvider, Provider<ReaderReadinessFactory> readinessFactoryProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<RealCardreaderMessenger> cardreaderMessengerProvider, Provider<ReaderEventWorkflowFactory> eventWorkflowFactoryProvider, Provider<CoreDumpWorkflowFactory> coreDumpWorkflowFactoryProvider, Provider<MobilePaymentsSdkCardreadersEventLogger> eventLoggerProvider, Provider<RealFirmwareUpdateProgressTracker> fwupProgressTrackerProvider, Provider<RealCardreaderStore> cardreaderStoreProvider, Provider<PciComplianceChecker> pciComplianceCheckerProvider, Provider<Features> featuresProvider, Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.lcrFactoryProvider = lcrFactoryProvider;
    this.readinessFactoryProvider = readinessFactoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.cardreaderMessengerProvider = cardreaderMessengerProvider;
    this.eventWorkflowFactoryProvider = eventWorkflowFactoryProvider;
    this.coreDumpWorkflowFactoryProvider = coreDumpWorkflowFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.fwupProgressTrackerProvider = fwupProgressTrackerProvider;
    this.cardreaderStoreProvider = cardreaderStoreProvider;
    this.pciComplianceCheckerProvider = pciComplianceCheckerProvider;
    this.featuresProvider = featuresProvider;
    this.authHolderProvider = authHolderProvider;
  }

  // cardreaderIdentifier is the only per-call argument and goes first. The other fourteen values
  // come from the providers in constructor order. A provider that throws stops the call before any
  // workflow is constructed.
  public CardreaderWorkflow get(CardreaderIdentifier cardreaderIdentifier) {
    return newInstance(cardreaderIdentifier, deviceIdProviderProvider.get(), connectionFactoryProvider.get(), lcrFactoryProvider.get(), readinessFactoryProvider.get(), loggerFactoryProvider.get(), cardreaderMessengerProvider.get(), eventWorkflowFactoryProvider.get(), coreDumpWorkflowFactoryProvider.get(), eventLoggerProvider.get(), fwupProgressTrackerProvider.get(), cardreaderStoreProvider.get(), pciComplianceCheckerProvider.get(), featuresProvider.get(), authHolderProvider.get());
  }

  // Only stores the providers. It does no resolution and no null checks.
  public static CardreaderWorkflow_Factory create(Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<RealCardreaderConnectionFactory> connectionFactoryProvider, Provider<LcrFactory> lcrFactoryProvider, Provider<ReaderReadinessFactory> readinessFactoryProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<RealCardreaderMessenger> cardreaderMessengerProvider, Provider<ReaderEventWorkflowFactory> eventWorkflowFactoryProvider, Provider<CoreDumpWorkflowFactory> coreDumpWorkflowFactoryProvider, Provider<MobilePaymentsSdkCardreadersEventLogger> eventLoggerProvider, Provider<RealFirmwareUpdateProgressTracker> fwupProgressTrackerProvider, Provider<RealCardreaderStore> cardreaderStoreProvider, Provider<PciComplianceChecker> pciComplianceCheckerProvider, Provider<Features> featuresProvider, Provider<MobilePaymentsSdkAuthenticationHolder> authHolderProvider) {
    return new CardreaderWorkflow_Factory(deviceIdProviderProvider, connectionFactoryProvider, lcrFactoryProvider, readinessFactoryProvider, loggerFactoryProvider, cardreaderMessengerProvider, eventWorkflowFactoryProvider, coreDumpWorkflowFactoryProvider, eventLoggerProvider, fwupProgressTrackerProvider, cardreaderStoreProvider, pciComplianceCheckerProvider, featuresProvider, authHolderProvider);
  }

  // Lets code that already holds every dependency build a workflow without providers. The
  // arguments pass through unchanged and in the same order.
  public static CardreaderWorkflow newInstance(CardreaderIdentifier cardreaderIdentifier, DeviceIdProvider deviceIdProvider, RealCardreaderConnectionFactory connectionFactory, LcrFactory lcrFactory, ReaderReadinessFactory readinessFactory, StateLoggerFactory loggerFactory, RealCardreaderMessenger cardreaderMessenger, ReaderEventWorkflowFactory eventWorkflowFactory, CoreDumpWorkflowFactory coreDumpWorkflowFactory, MobilePaymentsSdkCardreadersEventLogger eventLogger, RealFirmwareUpdateProgressTracker fwupProgressTracker, RealCardreaderStore cardreaderStore, PciComplianceChecker pciComplianceChecker, Features features, MobilePaymentsSdkAuthenticationHolder authHolder) {
    return new CardreaderWorkflow(cardreaderIdentifier, deviceIdProvider, connectionFactory, lcrFactory, readinessFactory, loggerFactory, cardreaderMessenger, eventWorkflowFactory, coreDumpWorkflowFactory, eventLogger, fwupProgressTracker, cardreaderStore, pciComplianceChecker, features, authHolder);
  }
}
