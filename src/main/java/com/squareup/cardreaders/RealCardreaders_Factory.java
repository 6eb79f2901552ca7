/*
 * Supplies RealCardreaders to Dagger from twelve providers, one per constructor parameter and in
 * the same order. Each get() asks every provider once and calls the constructor through
 * newInstance, so each call yields a new RealCardreaders. That constructor launches coroutines
 * that start saved Bluetooth readers and subscribe to the USB and embedded-reader streams. Every
 * instance built here therefore brings up its own set of reader workflows alongside any earlier
 * one.
 */
package com.squareup.cardreaders;

import com.squareup.btscan.RealBluetoothUtils;
import com.squareup.cardreader.loader.LibraryLoader;
import com.squareup.cdx.cardreaders.SupportedReaders;
import com.squareup.ms.MsFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class RealCardreaders_Factory implements Factory<RealCardreaders> {
  // Its run() launches one workflow per reader inside the RealCardreaders scope.
  private final Provider<RealCardreaderWorkflowRunnerFactory> runnerFactoryProvider;

  // Supplies the context that the RealCardreaders scope runs on, and with it every runner and
  // listener coroutine there.
  private final Provider<CoroutineContext> mainContextProvider;

  // Read for saved Bluetooth readers at startup, and written on connect and on forget.
  private final Provider<RealCardreaderStore> cardreaderStoreProvider;

  // Read once, at construction, to decide whether saved Bluetooth readers start and whether the
  // USB attach stream is followed.
  private final Provider<SupportedReaders> supportedReadersProvider;

  private final Provider<LibraryLoader> libraryLoaderProvider;

  private final Provider<MsFactory> msFactoryProvider;

  // Its enabled check gates discovery and connect before anything is searched or saved.
  private final Provider<RealBluetoothUtils> bluetoothUtilsProvider;

  // Serves both discovery and its cancellation.
  private final Provider<BleCardreaderSearcher> bleSearcherProvider;

  // Receives every requestSecureSession() call.
  private final Provider<SecureSessionRetryRequests> secureSessionRetryRequestsProvider;

  private final Provider<RealCardreadersLifecycleListener> lifecycleListenerProvider;

  // Its available flow alone starts and stops the embedded reader.
  private final Provider<RealEcrAvailable> ecrAvailableProvider;

  // Only its attach stream is used, and only at construction; RealCardreaders keeps no field for
  // it.
  private final Provider<RealUsbCardreaderConnectionListener> usbConnectionListenerProvider;

  public RealCardreaders_Factory(Provider<RealCardreaderWorkflowRunnerFactory> runnerFactoryProvider, Provider<CoroutineContext> mainContextProvider, Provider<RealCardreaderStore> cardreaderStoreProvider, Provider<SupportedReaders> supportedReadersProvider, Provider<LibraryLoader> libraryLoaderProvider, Provider<MsFactory> msFactoryProvider, Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<BleCardreaderSearcher> bleSearcherProvider, Provider<SecureSessionRetryRequests> secureSessionRetryRequestsProvider, Provider<RealCardreadersLifecycleListener> lifecycleListenerProvider, Provider<RealEcrAvailable> ecrAvailableProvider, Provider<RealUsbCardreaderConnectionListener> usbConnectionListenerProvider) {
    this.runnerFactoryProvider = runnerFactoryProvider;
    this.mainContextProvider = mainContextProvider;
    this.cardreaderStoreProvider = cardreaderStoreProvider;
    this.supportedReadersProvider = supportedReadersProvider;
    this.libraryLoaderProvider = libraryLoaderProvider;
    this.msFactoryProvider = msFactoryProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.bleSearcherProvider = bleSearcherProvider;
    this.secureSessionRetryRequestsProvider = secureSessionRetryRequestsProvider;
    this.lifecycleListenerProvider = lifecycleListenerProvider;
    this.ecrAvailableProvider = ecrAvailableProvider;
    this.usbConnectionListenerProvider = usbConnectionListenerProvider;
  }

  @Override
  public RealCardreaders get() {
    // Providers are asked in parameter order, and one that builds values on demand does so once
    // per get() here.
    return newInstance(runnerFactoryProvider.get(), mainContextProvider.get(), cardreaderStoreProvider.get(), supportedReadersProvider.get(), libraryLoaderProvider.get(), msFactoryProvider.get(), bluetoothUtilsProvider.get(), bleSearcherProvider.get(), secureSessionRetryRequestsProvider.get(), lifecycleListenerProvider.get(), ecrAvailableProvider.get(), usbConnectionListenerProvider.get());
  }

  // create() only stores the providers; none is asked until get().
  public static RealCardreaders_Factory create(Provider<RealCardreaderWorkflowRunnerFactory> runnerFactoryProvider, Provider<CoroutineContext> mainContextProvider, Provider<RealCardreaderStore> cardreaderStoreProvider, Provider<SupportedReaders> supportedReadersProvider, Provider<LibraryLoader> libraryLoaderProvider, Provider<MsFactory> msFactoryProvider, Provider<RealBluetoothUtils> bluetoothUtilsProvider, Provider<BleCardreaderSearcher> bleSearcherProvider, Provider<SecureSessionRetryRequests> secureSessionRetryRequestsProvider, Provider<RealCardreadersLifecycleListener> lifecycleListenerProvider, Provider<RealEcrAvailable> ecrAvailableProvider, Provider<RealUsbCardreaderConnectionListener> usbConnectionListenerProvider) {
    return new RealCardreaders_Factory(runnerFactoryProvider, mainContextProvider, cardreaderStoreProvider, supportedReadersProvider, libraryLoaderProvider, msFactoryProvider, bluetoothUtilsProvider, bleSearcherProvider, secureSessionRetryRequestsProvider, lifecycleListenerProvider, ecrAvailableProvider, usbConnectionListenerProvider);
  }

  // Building through this method also runs the constructor's startup launches, so it has side
  // effects beyond making an instance.
  public static RealCardreaders newInstance(RealCardreaderWorkflowRunnerFactory runnerFactory, CoroutineContext mainContext, RealCardreaderStore cardreaderStore, SupportedReaders supportedReaders, LibraryLoader libraryLoader, MsFactory msFactory, RealBluetoothUtils bluetoothUtils, BleCardreaderSearcher bleSearcher, SecureSessionRetryRequests secureSessionRetryRequests, RealCardreadersLifecycleListener lifecycleListener, RealEcrAvailable ecrAvailable, RealUsbCardreaderConnectionListener usbConnectionListener) {
    return new RealCardreaders(runnerFactory, mainContext, cardreaderStore, supportedReaders, libraryLoader, msFactory, bluetoothUtils, bleSearcher, secureSessionRetryRequests, lifecycleListener, ecrAvailable, usbConnectionListener);
  }
}
