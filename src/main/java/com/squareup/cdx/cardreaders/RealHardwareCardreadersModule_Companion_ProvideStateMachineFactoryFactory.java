/*
 * Builds a StateMachineFactory for Dagger from seven inputs by calling
 * RealHardwareCardreadersModule's companion. That call constructs a new StateMachineFactory each
 * time. The constructor stores only Providers, and each get() resolves them in parameter order and
 * passes the values straight through. The result is checked for null before it is returned, so a
 * module that returned null would fail here instead of reaching a consumer.
 */
package com.squareup.cdx.cardreaders;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.squareup.cardreader.ble.lock.RealBleLock;
import com.squareup.cardreaders.StateMachineFactory;
import com.squareup.thread.executor.MainThread;
import com.squareup.tmn.NoopTmnTimings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealHardwareCardreadersModule_Companion_ProvideStateMachineFactoryFactory implements Factory<StateMachineFactory> {
  private final Provider<Application> applicationProvider;

  // This provider may give back null, which the Kotlin parameter BluetoothAdapter? accepts. The
  // value reaches StateMachineFactory unchanged, without any check here.
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<NoopTmnTimings> tmnTimingsProvider;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<RealBleLock> bleLockProvider;

  // The Kotlin parameter for this context carries @Main, while the unconfined one has no
  // qualifier. Both are CoroutineContext, so swapping the two arguments would still compile and
  // give each context the other's role.
  private final Provider<CoroutineContext> mainContextProvider;

  private final Provider<CoroutineContext> unconfinedContextProvider;

  public RealHardwareCardreadersModule_Companion_ProvideStateMachineFactoryFactory(Provider<Application> applicationProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<NoopTmnTimings> tmnTimingsProvider, Provider<MainThread> mainThreadProvider, Provider<RealBleLock> bleLockProvider, Provider<CoroutineContext> mainContextProvider, Provider<CoroutineContext> unconfinedContextProvider) {
    this.applicationProvider = applicationProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.tmnTimingsProvider = tmnTimingsProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.bleLockProvider = bleLockProvider;
    this.mainContextProvider = mainContextProvider;
    this.unconfinedContextProvider = unconfinedContextProvider;
  }

  @Override
  public StateMachineFactory get() {
    // All seven providers are resolved in order on every call. Because neither this factory nor
    // the module keeps the result, each get() produces a new StateMachineFactory.
    return provideStateMachineFactory(applicationProvider.get(), bluetoothAdapterProvider.get(), tmnTimingsProvider.get(), mainThreadProvider.get(), bleLockProvider.get(), mainContextProvider.get(), unconfinedContextProvider.get());
  }

  // Unlike the shared native-interface factories, this builds a new factory for each create()
  // call, around the Providers it is given.
  public static RealHardwareCardreadersModule_Companion_ProvideStateMachineFactoryFactory create(Provider<Application> applicationProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<NoopTmnTimings> tmnTimingsProvider, Provider<MainThread> mainThreadProvider, Provider<RealBleLock> bleLockProvider, Provider<CoroutineContext> mainContextProvider, Provider<CoroutineContext> unconfinedContextProvider) {
    return new RealHardwareCardreadersModule_Companion_ProvideStateMachineFactoryFactory(applicationProvider, bluetoothAdapterProvider, tmnTimingsProvider, mainThreadProvider, bleLockProvider, mainContextProvider, unconfinedContextProvider);
  }

  // Java may pass null for bluetoothAdapter, which matches the nullable Kotlin parameter. The
  // other six parameters are non-null in the Kotlin signature, so Kotlin's parameter checks make a
  // null in any of them throw a NullPointerException when the module is called.
  public static StateMachineFactory provideStateMachineFactory(Application application, BluetoothAdapter bluetoothAdapter, NoopTmnTimings tmnTimings, MainThread mainThread, RealBleLock bleLock, CoroutineContext mainContext, CoroutineContext unconfinedContext) {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.provideStateMachineFactory(application, bluetoothAdapter, tmnTimings, mainThread, bleLock, mainContext, unconfinedContext));
  }
}
