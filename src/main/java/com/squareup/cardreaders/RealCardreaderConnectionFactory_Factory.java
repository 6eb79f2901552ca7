/*
 * Supplies RealCardreaderConnectionFactory through Dagger's Factory interface from eighteen
 * providers, one per constructor parameter. The constructor and create() only store the providers.
 * get() resolves all eighteen in the constructor's parameter order and hands them to newInstance,
 * which calls the constructor. Every get() therefore yields a new connection factory. Whether the
 * receivers and listeners inside it are shared depends on their own providers.
 */
package com.squareup.cardreaders;

import com.squareup.btscan.BluetoothStatusReceiver;
import com.squareup.btscan.RealBleCardreaderScanner;
import com.squareup.btscan.RealBluetoothUtils;
import com.squareup.cardreader.RealRemoteCardreaderMessenger;
import com.squareup.cdx.analytics.RealCardreaderAnalyticsLogger;
import com.squareup.nfcutils.NfcStateReceiver;
import com.squareup.sdk.mobilepayments.logging.MobilePaymentsSdkCardreadersEventLogger;
import com.squareup.settings.server.Features;
import com.squareup.wavpool.swipe.AndroidHeadsetConnectionListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import shadow.com.f2prateek.rx.preferences2.Preference;

/**
 * No scope is named, so nothing here caches the result. Any sharing of one connection factory must
 * come from whatever wraps this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealCardreaderConnectionFactory_Factory implements Factory<RealCardreaderConnectionFactory> {
  private final Provider<StateMachineFactory> stateMachineFactoryProvider;

  private final Provider<AndroidHeadsetConnectionListener> headsetConnectionListenerProvider;

  private final Provider<AudioBackendWorkflowFactory> audioBackendWorkflowFactoryProvider;

  // A Bluetooth reader's connect() maps this receiver's on/off stream: on gives Connected, and off
  // gives Lost with the Bluetooth-disabled reason.
  private final Provider<BluetoothStatusReceiver> bluetoothStatusReceiverProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  private final Provider<EcrBackendWorkflowFactory> ecrBackendWorkflowFactoryProvider;

  // NFC being on is one of the two conditions that must both hold before the embedded reader is
  // reported as connected.
  private final Provider<NfcStateReceiver> nfcStateReceiverProvider;

  // Logs only Bluetooth readers in connect(). Connecting is logged when the Bluetooth stream is
  // subscribed and success on each enabled reading, so a second subscription logs connecting
  // again.
  private final Provider<MobilePaymentsSdkCardreadersEventLogger> eventLoggerProvider;

  private final Provider<RealRemoteCardreaderMessenger> remoteCardreaderMessengerProvider;

  private final Provider<NoopRemoteBackendFactory> remoteBackendFactoryProvider;

  // Its attached stream drives the USB reader: true gives Connected, and false gives Lost whose
  // disconnect reason holds no error.
  private final Provider<RealUsbCardreaderConnectionListener> usbConnectionListenerProvider;

  private final Provider<RealBluetoothUtils> bluetoothUtilsProvider;

  private final Provider<InternalConnectorFactory> internalConnectorFactoryProvider;

  // In the connection factory this parameter carries the EcrEnabled qualifier, so which preference
  // arrives depends on how this provider was bound. Example: with NFC on and the preference false,
  // the embedded reader gets Lost. Setting the preference to true gives one Connected, and
  // distinctUntilChanged drops any repeat of the same combined value.
  private final Provider<Preference<Boolean>> ecrEnabledProvider;

  private final Provider<RealBleCardreaderScanner> bleScannerProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<RealCardreaderAnalyticsLogger> analyticsLoggerProvider;

  private final Provider<RealTcpConnectorFactory> tcpConnectorFactoryProvider;

  // Stores each provider as given without calling it, so no Bluetooth, NFC or USB listener is
  // created until the first get().
  public RealCardreaderConnectionFactory_Factory(Provider<StateMachineFactory> stateMachineFactoryProvider, Provider<AndroidHeadsetConnectionListener> headsetConnectionListenerProvider, Provider<AudioBackendWorkflowFactory> audioBackendWorkflowFactoryProvider, Provider<BluetoothStatusReceiver> bluetoothStatusReceiverProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<EcrBackendWorkflowFactory> ecrBackendWorkflowFactoryProvider, Provider<NfcStateReceiver> nfcStateReceiverProvider, Provider<MobilePaymentsSdkCardreadersEventLogger> eventLoggerProvider, Provider<RealRemoteCardreaderMessenger> remoteCardreaderMessengerProvider, Provider<NoopRemoteBackendFactory> remoteBackendFactoryProvider, Provider<RealUsbCardreaderConnectionListener> usbConnectionListenerProvider, Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<InternalConnectorFactory> internalConnectorFactoryProvider, Provider<Preference<Boolean>> ecrEnabledProvider, Provider<RealBleCardreaderScanner> bleScannerProvider, Provider<Features> featuresProvider, Provider<RealCardreaderAnalyticsLogger> analyticsLoggerProvider, Provider<RealTcpConnectorFactory> tcpConnectorFactoryProvider) {
    this.stateMachineFactoryProvider = stateMachineFactoryProvider;
    this.headsetConnectionListenerProvider = headsetConnectionListenerProvider;
    this.audioBackendWorkflowFactoryProvider = audioBackendWorkflowFactoryProvider;
    this.bluetoothStatusReceiverProvider = bluetoothStatusReceiverProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.ecrBackendWorkflowFactoryProvider = ecrBackendWorkflowFactoryProvider;
    this.nfcStateReceiverProvider = nfcStateReceiverProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.remoteCardreaderMessengerProvider = remoteCardreaderMessengerProvider;
    this.remoteBackendFactoryProvider = remoteBackendFactoryProvider;
    this.usbConnectionListenerProvider = usbConnectionListenerProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.internalConnectorFactoryProvider = internalConnectorFactoryProvider;
    this.ecrEnabledProvider = ecrEnabledProvider;
    this.bleScannerProvider = bleScannerProvider;
    this.featuresProvider = featuresProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.tcpConnectorFactoryProvider = tcpConnectorFactoryProvider;
  }

  @Override
  public RealCardreaderConnectionFactory get() {
    // Resolves every provider again on each call, in the constructor's exact order, so providers
    // that build fresh objects give each connection factory its own receivers and listeners. If
    // any provider throws, get() throws too.
    return newInstance(stateMachineFactoryProvider.get(), headsetConnectionListenerProvider.get(), audioBackendWorkflowFactoryProvider.get(), bluetoothStatusReceiverProvider.get(), loggerFactoryProvider.get(), ecrBackendWorkflowFactoryProvider.get(), nfcStateReceiverProvider.get(), eventLoggerProvider.get(), remoteCardreaderMessengerProvider.get(), remoteBackendFactoryProvider.get(), usbConnectionListenerProvider.get(), bluetoothUtilsProvider.get(), internalConnectorFactoryProvider.get(), ecrEnabledProvider.get(), bleScannerProvider.get(), featuresProvider.get(), analyticsLoggerProvider.get(), tcpConnectorFactoryProvider.get());
  }

  // Equivalent to calling the constructor: nothing is resolved yet.
  public static RealCardreaderConnectionFactory_Factory create(Provider<StateMachineFactory> stateMachineFactoryProvider, Provider<AndroidHeadsetConnectionListener> headsetConnectionListenerProvider, Provider<AudioBackendWorkflowFactory> audioBackendWorkflowFactoryProvider, Provider<BluetoothStatusReceiver> bluetoothStatusReceiverProvider, Provider<StateLoggerFactory> loggerFactoryProvider, Provider<EcrBackendWorkflowFactory> ecrBackendWorkflowFactoryProvider, Provider<NfcStateReceiver> nfcStateReceiverProvider, Provider<MobilePaymentsSdkCardreadersEventLogger> eventLoggerProvider, Provider<RealRemoteCardreaderMessenger> remoteCardreaderMessengerProvider, Provider<NoopRemoteBackendFactory> remoteBackendFactoryProvider, Provider<RealUsbCardreaderConnectionListener> usbConnectionListenerProvider, Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<InternalConnectorFactory> internalConnectorFactoryProvider, Provider<Preference<Boolean>> ecrEnabledProvider, Provider<RealBleCardreaderScanner> bleScannerProvider, Provider<Features> featuresProvider, Provider<RealCardreaderAnalyticsLogger> analyticsLoggerProvider, Provider<RealTcpConnectorFactory> tcpConnectorFactoryProvider) {
    return new RealCardreaderConnectionFactory_Factory(stateMachineFactoryProvider, headsetConnectionListenerProvider, audioBackendWorkflowFactoryProvider, bluetoothStatusReceiverProvider, loggerFactoryProvider, ecrBackendWorkflowFactoryProvider, nfcStateReceiverProvider, eventLoggerProvider, remoteCardreaderMessengerProvider, remoteBackendFactoryProvider, usbConnectionListenerProvider, bluetoothUtilsProvider, internalConnectorFactoryProvider, ecrEnabledProvider, bleScannerProvider, featuresProvider, analyticsLoggerProvider, tcpConnectorFactoryProvider);
  }

  // Builds the connection factory straight from values, bypassing the providers. The caller must
  // pass them in constructor order and supply the intended ECR preference itself, because nothing
  // here checks the qualifier.
  public static RealCardreaderConnectionFactory newInstance(StateMachineFactory stateMachineFactory, AndroidHeadsetConnectionListener headsetConnectionListener, AudioBackendWorkflowFactory audioBackendWorkflowFactory, BluetoothStatusReceiver bluetoothStatusReceiver, StateLoggerFactory loggerFactory, EcrBackendWorkflowFactory ecrBackendWorkflowFactory, NfcStateReceiver nfcStateReceiver, MobilePaymentsSdkCardreadersEventLogger eventLogger, RealRemoteCardreaderMessenger remoteCardreaderMessenger, NoopRemoteBackendFactory remoteBackendFactory, RealUsbCardreaderConnectionListener usbConnectionListener, RealBluetoothUtils bluetoothUtils, InternalConnectorFactory internalConnectorFactory, Preference<Boolean> ecrEnabled, RealBleCardreaderScanner bleScanner, Features features, RealCardreaderAnalyticsLogger analyticsLogger, RealTcpConnectorFactory tcpConnectorFactory) {
    return new RealCardreaderConnectionFactory(stateMachineFactory, headsetConnectionListener, audioBackendWorkflowFactory, bluetoothStatusReceiver, loggerFactory, ecrBackendWorkflowFactory, nfcStateReceiver, eventLogger, remoteCardreaderMessenger, remoteBackendFactory, usbConnectionListener, bluetoothUtils, internalConnectorFactory, ecrEnabled, bleScanner, features, analyticsLogger, tcpConnectorFactory);
  }
}
