/*
 * Builds SquarewaveDeps for Dagger from five inputs: the swipe bus, the bad-event sink, the
 * Application, MainThread and TelephonyManager. The constructor only stores their Providers. Each
 * get() resolves all five and passes them in the same order to the module companion's
 * provideSquarewaveDeps. A null from the module is turned into a NullPointerException before
 * anything is returned.
 */
package com.squareup.cdx.cardreaders;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.squareup.badbus.BadEventSink;
import com.squareup.thread.executor.MainThread;
import com.squareup.wavpool.swipe.SquarewaveDeps;
import com.squareup.wavpool.swipe.SwipeBus;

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
public final class CardreadersModule_Companion_ProvideSquarewaveDepsFactory implements Factory<SquarewaveDeps> {
  // All five inputs are held as unresolved Providers, so creating this factory builds none of
  // them; they are fetched only when get() runs.
  private final Provider<SwipeBus> swipeBusProvider;

  private final Provider<BadEventSink> badEventSinkProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  public CardreadersModule_Companion_ProvideSquarewaveDepsFactory(Provider<SwipeBus> swipeBusProvider, Provider<BadEventSink> badEventSinkProvider, Provider<Application> applicationProvider, Provider<MainThread> mainThreadProvider, Provider<TelephonyManager> telephonyManagerProvider) {
    this.swipeBusProvider = swipeBusProvider;
    this.badEventSinkProvider = badEventSinkProvider;
    this.applicationProvider = applicationProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public SquarewaveDeps get() {
    // The providers are resolved left to right on every call, and then the module is called once
    // with the results. No SquarewaveDeps is kept between calls.
    return provideSquarewaveDeps(swipeBusProvider.get(), badEventSinkProvider.get(), applicationProvider.get(), mainThreadProvider.get(), telephonyManagerProvider.get());
  }

  // The five Providers have distinct types, so passing them in the wrong order fails to compile
  // instead of silently mixing up inputs.
  public static CardreadersModule_Companion_ProvideSquarewaveDepsFactory create(Provider<SwipeBus> swipeBusProvider, Provider<BadEventSink> badEventSinkProvider, Provider<Application> applicationProvider, Provider<MainThread> mainThreadProvider, Provider<TelephonyManager> telephonyManagerProvider) {
    return new CardreadersModule_Companion_ProvideSquarewaveDepsFactory(swipeBusProvider, badEventSinkProvider, applicationProvider, mainThreadProvider, telephonyManagerProvider);
  }

  // This static entry point can be called without a factory instance. It applies the same null
  // check as get().
  public static SquarewaveDeps provideSquarewaveDeps(SwipeBus swipeBus, BadEventSink badEventSink, Application application, MainThread mainThread, TelephonyManager telephonyManager) {
    return Preconditions.checkNotNullFromProvides(CardreadersModule.Companion.provideSquarewaveDeps(swipeBus, badEventSink, application, mainThread, telephonyManager));
  }
}
