/*
 * Dagger factory that builds a FeatureHolderFactory from one Provider per constructor parameter.
 * create and the constructor only store the 35 providers and call none of them. Each get() then
 * asks every provider for one value and passes the values to newInstance, which calls the Kotlin
 * constructor with the same 35 arguments in the same order. Nothing is cached here, so each get()
 * yields a new FeatureHolderFactory, and whether two of them share the same native interfaces or
 * handler depends only on what the providers return.
 */
package com.squareup.cardreader;

import android.os.Handler;

import com.squareup.cardreader.lcr.AudioBackendNativeInterface;
import com.squareup.cardreader.lcr.BleBackendNativeInterface;
import com.squareup.cardreader.lcr.CardreaderNativeInterface;
import com.squareup.cardreader.lcr.CoredumpFeatureNativeInterface;
import com.squareup.cardreader.lcr.EcrFeatureNativeInterface;
import com.squareup.cardreader.lcr.EventlogFeatureNativeInterface;
import com.squareup.cardreader.lcr.FirmwareUpdateFeatureNativeInterface;
import com.squareup.cardreader.lcr.LogNativeInterface;
import com.squareup.cardreader.lcr.PaymentFeatureNativeInterface;
import com.squareup.cardreader.lcr.PowerFeatureNativeInterface;
import com.squareup.cardreader.lcr.SecureSessionFeatureNativeInterface;
import com.squareup.cardreader.lcr.SecureTouchFeatureNativeInterface;
import com.squareup.cardreader.lcr.SystemFeatureNativeInterface;
import com.squareup.cardreader.lcr.TamperFeatureNativeInterface;
import com.squareup.cardreader.lcr.TimerNativeInterface;
import com.squareup.cardreader.lcr.TransportSecurityHostNativeInterface;
import com.squareup.cardreader.lcr.TransportSecurityNativeInterface;
import com.squareup.cardreader.lcr.UsbBackendNativeInterface;
import com.squareup.cardreader.lcr.UserInteractionFeatureNativeInterface;
import com.squareup.cardreaders.EcrCustomTmsCache;
import com.squareup.cardreaders.LegacyDelegate;
import com.squareup.cardreaders.LocalFirmwareUpdateBuilder;
import com.squareup.environment.EnvironmentResolver;
import com.squareup.features.buyer.impl.PosSharedBuyerFeatures;
import com.squareup.ms.MinesweeperTicket;
import com.squareup.ms.MsFactory;
import com.squareup.posencryption.HieroglyphKeyEncryptor;
import com.squareup.tmn.NoopTmnTimings;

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
public final class FeatureHolderFactory_Factory implements Factory<FeatureHolderFactory> {
  // Its value goes to a primitive boolean parameter, so get() unboxes it; a provider returning
  // null Boolean throws a NullPointerException before any FeatureHolderFactory is built.
  private final Provider<Boolean> isReaderSdkAppProvider;

  // Becomes installationId, which createLocal passes to the core CardReaderFeatureV2 of every
  // local connection.
  private final Provider<String> installationIdProvider;

  private final Provider<MinesweeperTicket> minesweeperTicketProvider;

  private final Provider<LegacyDelegate> legacyDelegateProvider;

  // Becomes cardreaderNative, given to CardReaderFeatureV2 in createLocal. Since get() calls each
  // provider once per FeatureHolderFactory, every local connection of that instance uses the same
  // native interface object.
  private final Provider<CardreaderNativeInterface> cardreaderNativeProvider;

  // Becomes systemNative, used by SystemFeatureV2.
  private final Provider<SystemFeatureNativeInterface> systemNativeProvider;

  // Becomes tamperNative, used by TamperFeatureV2.
  private final Provider<TamperFeatureNativeInterface> tamperNativeProvider;

  // Becomes firmwareUpdateNative, used by FirmwareUpdateFeatureV2.
  private final Provider<FirmwareUpdateFeatureNativeInterface> firmwareUpdateNativeProvider;

  private final Provider<CoredumpFeatureNativeInterface> coredumpNativeProvider;

  // Becomes powerNative, used by PowerFeatureV2.
  private final Provider<PowerFeatureNativeInterface> powerNativeProvider;

  private final Provider<EventlogFeatureNativeInterface> eventlogNativeProvider;

  // Becomes paymentNative, used by PaymentFeatureV2.
  private final Provider<PaymentFeatureNativeInterface> paymentNativeProvider;

  // Becomes secureSessionNative, used by SecureSessionFeatureV2.
  private final Provider<SecureSessionFeatureNativeInterface> secureSessionNativeProvider;

  private final Provider<SecureTouchFeatureNativeInterface> secureTouchNativeProvider;

  // Becomes userInteractionNative, the only argument UserInteractionFeatureV2 is built with.
  private final Provider<UserInteractionFeatureNativeInterface> userInteractionNativeProvider;

  private final Provider<BleBackendNativeInterface> bleBackendNativeProvider;

  private final Provider<AudioBackendNativeInterface> audioBackendNativeProvider;

  private final Provider<UsbBackendNativeInterface> usbBackendNativeProvider;

  private final Provider<TimerNativeInterface> timerNativeProvider;

  // Becomes ecrFeatureNative, used by EcrFeatureV2.
  private final Provider<EcrFeatureNativeInterface> ecrFeatureNativeProvider;

  // Becomes logNative, passed with cardreaderNative to CardReaderFeatureV2.
  private final Provider<LogNativeInterface> logNativeProvider;

  private final Provider<TransportSecurityNativeInterface> transportSecurityNativeProvider;

  private final Provider<TransportSecurityHostNativeInterface> transportSecurityHostNativeProvider;

  private final Provider<MsFactory> msFactoryProvider;

  private final Provider<SecureSessionRevocationState> secureSessionRevocationStateProvider;

  // Becomes lcrHandler, which createLocal passes to CardReaderFeatureV2; the provider type carries
  // no qualifier, so the component must bind the intended Handler here.
  private final Provider<Handler> lcrHandlerProvider;

  // The environment resolver, TMS cache and buyer feature flags read by these providers all go to
  // CardReaderFeatureV2.
  private final Provider<EnvironmentResolver> environmentResolverProvider;

  private final Provider<EcrCustomTmsCache> ecrCustomTmsCacheProvider;

  // Typed by the concrete RealRemoteCardreaderMessenger rather than the RemoteCardreaderMessenger
  // interface, so the binding must exist for that class; the value becomes the messenger every
  // remote holder of that FeatureHolderFactory shares.
  private final Provider<RealRemoteCardreaderMessenger> remoteCardreaderMessengerProvider;

  private final Provider<LocalFirmwareUpdateBuilder> localFirmwareUpdateBuilderProvider;

  private final Provider<PosSharedBuyerFeatures> featuresProvider;

  private final Provider<NoopSecureTouchFeatureV2Factory> secureTouchFeatureFactoryProvider;

  private final Provider<HieroglyphKeyEncryptor> hieroglyphKeyEncryptorProvider;

  private final Provider<NoopTmnTimings> tmnTimingsProvider;

  private final Provider<NoopTransportSecurityFeatureFactory> transportSecurityFeatureFactoryProvider;

  // Only stores the providers and calls none of them, so building this factory never builds a
  // dependency; a provider that fails shows up only when get() runs.
  public FeatureHolderFactory_Factory(Provider<Boolean> isReaderSdkAppProvider, Provider<String> installationIdProvider, Provider<MinesweeperTicket> minesweeperTicketProvider, Provider<LegacyDelegate> legacyDelegateProvider, Provider<CardreaderNativeInterface> cardreaderNativeProvider, Provider<SystemFeatureNativeInterface> systemNativeProvider, Provider<TamperFeatureNativeInterface> tamperNativeProvider, Provider<FirmwareUpdateFeatureNativeInterface> firmwareUpdateNativeProvider, Provider<CoredumpFeatureNativeInterface> coredumpNativeProvider, Provider<PowerFeatureNativeInterface> powerNativeProvider, Provider<EventlogFeatureNativeInterface> eventlogNativeProvider, Provider<PaymentFeatureNativeInterface> paymentNativeProvider, Provider<SecureSessionFeatureNativeInterface> secureSessionNativeProvider, Provider<SecureTouchFeatureNativeInterface> secureTouchNativeProvider, Provider<UserInteractionFeatureNativeInterface> userInteractionNativeProvider, Provider<BleBackendNativeInterface> bleBackendNativeProvider, Provider<AudioBackendNativeInterface> audioBackendNativeProvider, Provider<UsbBackendNativeInterface> usbBackendNativeProvider, Provider<TimerNativeInterface> timerNativeProvider, Provider<EcrFeatureNativeInterface> ecrFeatureNativeProvider, Provider<LogNativeInterface> logNativeProvider, Provider<TransportSecurityNativeInterface> transportSecurityNativeProvider, Provider<TransportSecurityHostNativeInterface> transportSecurityHostNativeProvider, Provider<MsFactory> msFactoryProvider, Provider<SecureSessionRevocationState> secureSessionRevocationStateProvider, Provider<Handler> lcrHandlerProvider, Provider<EnvironmentResolver> environmentResolverProvider, Provider<EcrCustomTmsCache> ecrCustomTmsCacheProvider, Provider<RealRemoteCardreaderMessenger> remoteCardreaderMessengerProvider, Provider<LocalFirmwareUpdateBuilder> localFirmwareUpdateBuilderProvider, Provider<PosSharedBuyerFeatures> featuresProvider, Provider<NoopSecureTouchFeatureV2Factory> secureTouchFeatureFactoryProvider, Provider<HieroglyphKeyEncryptor> hieroglyphKeyEncryptorProvider, Provider<NoopTmnTimings> tmnTimingsProvider, Provider<NoopTransportSecurityFeatureFactory> transportSecurityFeatureFactoryProvider) {
    this.isReaderSdkAppProvider = isReaderSdkAppProvider;
    this.installationIdProvider = installationIdProvider;
    this.minesweeperTicketProvider = minesweeperTicketProvider;
    this.legacyDelegateProvider = legacyDelegateProvider;
    this.cardreaderNativeProvider = cardreaderNativeProvider;
    this.systemNativeProvider = systemNativeProvider;
    this.tamperNativeProvider = tamperNativeProvider;
    this.firmwareUpdateNativeProvider = firmwareUpdateNativeProvider;
    this.coredumpNativeProvider = coredumpNativeProvider;
    this.powerNativeProvider = powerNativeProvider;
    this.eventlogNativeProvider = eventlogNativeProvider;
    this.paymentNativeProvider = paymentNativeProvider;
    this.secureSessionNativeProvider = secureSessionNativeProvider;
    this.secureTouchNativeProvider = secureTouchNativeProvider;
    this.userInteractionNativeProvider = userInteractionNativeProvider;
    this.bleBackendNativeProvider = bleBackendNativeProvider;
    this.audioBackendNativeProvider = audioBackendNativeProvider;
    this.usbBackendNativeProvider = usbBackendNativeProvider;
    this.timerNativeProvider = timerNativeProvider;
    this.ecrFeatureNativeProvider = ecrFeatureNativeProvider;
    this.logNativeProvider = logNativeProvider;
    this.transportSecurityNativeProvider = transportSecurityNativeProvider;
    this.transportSecurityHostNativeProvider = transportSecurityHostNativeProvider;
    this.msFactoryProvider = msFactoryProvider;
    this.secureSessionRevocationStateProvider = secureSessionRevocationStateProvider;
    this.lcrHandlerProvider = lcrHandlerProvider;
    this.environmentResolverProvider = environmentResolverProvider;
    this.ecrCustomTmsCacheProvider = ecrCustomTmsCacheProvider;
    this.remoteCardreaderMessengerProvider = remoteCardreaderMessengerProvider;
    this.localFirmwareUpdateBuilderProvider = localFirmwareUpdateBuilderProvider;
    this.featuresProvider = featuresProvider;
    this.secureTouchFeatureFactoryProvider = secureTouchFeatureFactoryProvider;
    this.hieroglyphKeyEncryptorProvider = hieroglyphKeyEncryptorProvider;
    this.tmnTimingsProvider = tmnTimingsProvider;
    this.transportSecurityFeatureFactoryProvider = transportSecurityFeatureFactoryProvider;
  }

  // Java evaluates the arguments left to right, so the providers are called in
  // constructor-parameter order; if one throws, the later ones are not called and nothing is
  // built. Each call returns a new FeatureHolderFactory.
  @Override
  public FeatureHolderFactory get() {
    return newInstance(isReaderSdkAppProvider.get(), installationIdProvider.get(), minesweeperTicketProvider.get(), legacyDelegateProvider.get(), cardreaderNativeProvider.get(), systemNativeProvider.get(), tamperNativeProvider.get(), firmwareUpdateNativeProvider.get(), coredumpNativeProvider.get(), powerNativeProvider.get(), eventlogNativeProvider.get(), paymentNativeProvider.get(), secureSessionNativeProvider.get(), secureTouchNativeProvider.get(), userInteractionNativeProvider.get(), bleBackendNativeProvider.get(), audioBackendNativeProvider.get(), usbBackendNativeProvider.get(), timerNativeProvider.get(), ecrFeatureNativeProvider.get(), logNativeProvider.get(), transportSecurityNativeProvider.get(), transportSecurityHostNativeProvider.get(), msFactoryProvider.get(), secureSessionRevocationStateProvider.get(), lcrHandlerProvider.get(), environmentResolverProvider.get(), ecrCustomTmsCacheProvider.get(), remoteCardreaderMessengerProvider.get(), localFirmwareUpdateBuilderProvider.get(), featuresProvider.get(), secureTouchFeatureFactoryProvider.get(), hieroglyphKeyEncryptorProvider.get(), tmnTimingsProvider.get(), transportSecurityFeatureFactoryProvider.get());
  }

  // Static entry point the component uses; it matches the constructor argument for argument.
  public static FeatureHolderFactory_Factory create(Provider<Boolean> isReaderSdkAppProvider, Provider<String> installationIdProvider, Provider<MinesweeperTicket> minesweeperTicketProvider, Provider<LegacyDelegate> legacyDelegateProvider, Provider<CardreaderNativeInterface> cardreaderNativeProvider, Provider<SystemFeatureNativeInterface> systemNativeProvider, Provider<TamperFeatureNativeInterface> tamperNativeProvider, Provider<FirmwareUpdateFeatureNativeInterface> firmwareUpdateNativeProvider, Provider<CoredumpFeatureNativeInterface> coredumpNativeProvider, Provider<PowerFeatureNativeInterface> powerNativeProvider, Provider<EventlogFeatureNativeInterface> eventlogNativeProvider, Provider<PaymentFeatureNativeInterface> paymentNativeProvider, Provider<SecureSessionFeatureNativeInterface> secureSessionNativeProvider, Provider<SecureTouchFeatureNativeInterface> secureTouchNativeProvider, Provider<UserInteractionFeatureNativeInterface> userInteractionNativeProvider, Provider<BleBackendNativeInterface> bleBackendNativeProvider, Provider<AudioBackendNativeInterface> audioBackendNativeProvider, Provider<UsbBackendNativeInterface> usbBackendNativeProvider, Provider<TimerNativeInterface> timerNativeProvider, Provider<EcrFeatureNativeInterface> ecrFeatureNativeProvider, Provider<LogNativeInterface> logNativeProvider, Provider<TransportSecurityNativeInterface> transportSecurityNativeProvider, Provider<TransportSecurityHostNativeInterface> transportSecurityHostNativeProvider, Provider<MsFactory> msFactoryProvider, Provider<SecureSessionRevocationState> secureSessionRevocationStateProvider, Provider<Handler> lcrHandlerProvider, Provider<EnvironmentResolver> environmentResolverProvider, Provider<EcrCustomTmsCache> ecrCustomTmsCacheProvider, Provider<RealRemoteCardreaderMessenger> remoteCardreaderMessengerProvider, Provider<LocalFirmwareUpdateBuilder> localFirmwareUpdateBuilderProvider, Provider<PosSharedBuyerFeatures> featuresProvider, Provider<NoopSecureTouchFeatureV2Factory> secureTouchFeatureFactoryProvider, Provider<HieroglyphKeyEncryptor> hieroglyphKeyEncryptorProvider, Provider<NoopTmnTimings> tmnTimingsProvider, Provider<NoopTransportSecurityFeatureFactory> transportSecurityFeatureFactoryProvider) {
    return new FeatureHolderFactory_Factory(isReaderSdkAppProvider, installationIdProvider, minesweeperTicketProvider, legacyDelegateProvider, cardreaderNativeProvider, systemNativeProvider, tamperNativeProvider, firmwareUpdateNativeProvider, coredumpNativeProvider, powerNativeProvider, eventlogNativeProvider, paymentNativeProvider, secureSessionNativeProvider, secureTouchNativeProvider, userInteractionNativeProvider, bleBackendNativeProvider, audioBackendNativeProvider, usbBackendNativeProvider, timerNativeProvider, ecrFeatureNativeProvider, logNativeProvider, transportSecurityNativeProvider, transportSecurityHostNativeProvider, msFactoryProvider, secureSessionRevocationStateProvider, lcrHandlerProvider, environmentResolverProvider, ecrCustomTmsCacheProvider, remoteCardreaderMessengerProvider, localFirmwareUpdateBuilderProvider, featuresProvider, secureTouchFeatureFactoryProvider, hieroglyphKeyEncryptorProvider, tmnTimingsProvider, transportSecurityFeatureFactoryProvider);
  }

  // Builds from values already in hand and skips the providers; get() goes through here too, so
  // both paths construct the same way. The parameter order must match the Kotlin constructor: the
  // isReaderSdkApp and installationId parameters have distinct types, so most swaps fail to
  // compile, but a change to the Kotlin list needs the same change here, in get(), in create and
  // in the fields.
  public static FeatureHolderFactory newInstance(boolean isReaderSdkApp, String installationId, MinesweeperTicket minesweeperTicket, LegacyDelegate legacyDelegate, CardreaderNativeInterface cardreaderNative, SystemFeatureNativeInterface systemNative, TamperFeatureNativeInterface tamperNative, FirmwareUpdateFeatureNativeInterface firmwareUpdateNative, CoredumpFeatureNativeInterface coredumpNative, PowerFeatureNativeInterface powerNative, EventlogFeatureNativeInterface eventlogNative, PaymentFeatureNativeInterface paymentNative, SecureSessionFeatureNativeInterface secureSessionNative, SecureTouchFeatureNativeInterface secureTouchNative, UserInteractionFeatureNativeInterface userInteractionNative, BleBackendNativeInterface bleBackendNative, AudioBackendNativeInterface audioBackendNative, UsbBackendNativeInterface usbBackendNative, TimerNativeInterface timerNative, EcrFeatureNativeInterface ecrFeatureNative, LogNativeInterface logNative, TransportSecurityNativeInterface transportSecurityNative, TransportSecurityHostNativeInterface transportSecurityHostNative, MsFactory msFactory, SecureSessionRevocationState secureSessionRevocationState, Handler lcrHandler, EnvironmentResolver environmentResolver, EcrCustomTmsCache ecrCustomTmsCache, RealRemoteCardreaderMessenger remoteCardreaderMessenger, LocalFirmwareUpdateBuilder localFirmwareUpdateBuilder, PosSharedBuyerFeatures features, NoopSecureTouchFeatureV2Factory secureTouchFeatureFactory, HieroglyphKeyEncryptor hieroglyphKeyEncryptor, NoopTmnTimings tmnTimings, NoopTransportSecurityFeatureFactory transportSecurityFeatureFactory) {
    return new FeatureHolderFactory(isReaderSdkApp, installationId, minesweeperTicket, legacyDelegate, cardreaderNative, systemNative, tamperNative, firmwareUpdateNative, coredumpNative, powerNative, eventlogNative, paymentNative, secureSessionNative, secureTouchNative, userInteractionNative, bleBackendNative, audioBackendNative, usbBackendNative, timerNative, ecrFeatureNative, logNative, transportSecurityNative, transportSecurityHostNative, msFactory, secureSessionRevocationState, lcrHandler, environmentResolver, ecrCustomTmsCache, remoteCardreaderMessenger, localFirmwareUpdateBuilder, features, secureTouchFeatureFactory, hieroglyphKeyEncryptor, tmnTimings, transportSecurityFeatureFactory);
  }
}
