/*
 * Binds each of nineteen native interface types of the reader library to a single object held in
 * the companion, and builds the Bluetooth LE StateMachineFactory from its injected inputs. Each
 * interface has a lazy property and a matching @Provides function that returns that property, so
 * the generated factories reach one object per type however often they are called.
 * StateMachineFactory is the exception, because its function constructs a new object on every
 * call.
 */
package com.squareup.cdx.cardreaders

import com.squareup.thread.Main
import com.squareup.cardreader.lcr.AudioBackendNativeInterface
import com.squareup.cardreader.lcr.BleBackendNativeInterface
import com.squareup.cardreader.lcr.CardreaderNativeInterface
import com.squareup.cardreader.lcr.CoredumpFeatureNativeInterface
import com.squareup.cardreader.lcr.EcrFeatureNativeInterface
import com.squareup.cardreader.lcr.EventlogFeatureNativeInterface
import com.squareup.cardreader.lcr.FirmwareUpdateFeatureNativeInterface
import com.squareup.cardreader.lcr.LogNativeInterface
import com.squareup.cardreader.lcr.PaymentFeatureNativeInterface
import com.squareup.cardreader.lcr.PowerFeatureNativeInterface
import com.squareup.cardreader.lcr.SecureSessionFeatureNativeInterface
import com.squareup.cardreader.lcr.SecureTouchFeatureNativeInterface
import com.squareup.cardreader.lcr.SystemFeatureNativeInterface
import com.squareup.cardreader.lcr.TamperFeatureNativeInterface
import com.squareup.cardreader.lcr.TimerNativeInterface
import com.squareup.cardreader.lcr.TransportSecurityHostNativeInterface
import com.squareup.cardreader.lcr.TransportSecurityNativeInterface
import com.squareup.cardreader.lcr.UsbBackendNativeInterface
import com.squareup.cardreader.lcr.UserInteractionFeatureNativeInterface
import android.app.Application
import android.bluetooth.BluetoothAdapter
import com.squareup.cardreader.ble.lock.RealBleLock
import com.squareup.cardreaders.StateMachineFactory
import com.squareup.thread.executor.MainThread
import com.squareup.tmn.NoopTmnTimings
import dagger.Module
import dagger.Provides
import kotlin.coroutines.CoroutineContext

/**
 * The reader library's native interfaces on real hardware. The native library is one per process, so each
 * interface is made once and every consumer gets that one.
 */
@Module
abstract class RealHardwareCardreadersModule {
  /**
   * The shared objects live in the companion rather than behind a Dagger scope, so sharing holds
   * even across separate component instances.
   */
  companion object {
    /**
     * Kotlin's lazy uses synchronized mode by default, so two threads asking at once still get one
     * object. Each constructor runs on the first request for its binding, not when the class
     * loads.
     */
    private val cardreaderNative by lazy { CardreaderNativeInterface() }
    private val systemFeatureNative by lazy { SystemFeatureNativeInterface() }
    private val tamperFeatureNative by lazy { TamperFeatureNativeInterface() }
    private val paymentFeatureNative by lazy { PaymentFeatureNativeInterface() }
    private val logNative by lazy { LogNativeInterface() }
    private val ecrFeatureNative by lazy { EcrFeatureNativeInterface() }
    private val coredumpFeatureNative by lazy { CoredumpFeatureNativeInterface() }
    private val eventlogFeatureNative by lazy { EventlogFeatureNativeInterface() }
    private val firmwareUpdateFeatureNative by lazy { FirmwareUpdateFeatureNativeInterface() }
    private val powerFeatureNative by lazy { PowerFeatureNativeInterface() }
    private val secureSessionFeatureNative by lazy { SecureSessionFeatureNativeInterface() }
    private val secureTouchFeatureNative by lazy { SecureTouchFeatureNativeInterface() }
    private val userInteractionFeatureNative by lazy { UserInteractionFeatureNativeInterface() }
    private val bleBackendNative by lazy { BleBackendNativeInterface() }
    private val audioBackendNative by lazy { AudioBackendNativeInterface() }
    private val usbBackendNative by lazy { UsbBackendNativeInterface() }
    private val timerNative by lazy { TimerNativeInterface() }
    private val transportSecurityNative by lazy { TransportSecurityNativeInterface() }
    private val transportSecurityHostNative by lazy { TransportSecurityHostNativeInterface() }

    /**
     * These functions only read the properties above and never construct anything. A new interface
     * should follow the same pairing, because constructing inside the function would give every
     * consumer its own object.
     */
    @Provides fun cardreaderNative(): CardreaderNativeInterface = cardreaderNative
    @Provides fun systemFeatureNative(): SystemFeatureNativeInterface = systemFeatureNative
    @Provides fun tamperFeatureNative(): TamperFeatureNativeInterface = tamperFeatureNative
    @Provides fun paymentFeatureNative(): PaymentFeatureNativeInterface = paymentFeatureNative
    @Provides fun logNative(): LogNativeInterface = logNative
    @Provides fun ecrFeatureNative(): EcrFeatureNativeInterface = ecrFeatureNative
    @Provides fun coredumpFeatureNative(): CoredumpFeatureNativeInterface = coredumpFeatureNative
    @Provides fun eventlogFeatureNative(): EventlogFeatureNativeInterface = eventlogFeatureNative
    @Provides fun firmwareUpdateFeatureNative(): FirmwareUpdateFeatureNativeInterface = firmwareUpdateFeatureNative
    @Provides fun powerFeatureNative(): PowerFeatureNativeInterface = powerFeatureNative
    @Provides fun secureSessionFeatureNative(): SecureSessionFeatureNativeInterface = secureSessionFeatureNative
    /**
     * Dagger matches bindings by return type, so this function's name only changes the name of its
     * generated factory, not which consumers receive the object.
     */
    @Provides fun secureTouchFeatureNativeInterface(): SecureTouchFeatureNativeInterface = secureTouchFeatureNative
    @Provides fun userInteractionFeatureNative(): UserInteractionFeatureNativeInterface = userInteractionFeatureNative
    @Provides fun bleBackendNative(): BleBackendNativeInterface = bleBackendNative
    @Provides fun audioBackendNative(): AudioBackendNativeInterface = audioBackendNative
    @Provides fun usbBackendNative(): UsbBackendNativeInterface = usbBackendNative
    @Provides fun timerNative(): TimerNativeInterface = timerNative
    @Provides fun transportSecurityNative(): TransportSecurityNativeInterface = transportSecurityNative
    @Provides fun transportSecurityHostNative(): TransportSecurityHostNativeInterface = transportSecurityHostNative

    /** The Bluetooth LE connection state machines, over the device's adapter (null: no Bluetooth). */
    @Provides
    fun provideStateMachineFactory(
      application: Application,
      bluetoothAdapter: BluetoothAdapter?,
      tmnTimings: NoopTmnTimings,
      mainThread: MainThread,
      bleLock: RealBleLock,
      @Main mainContext: CoroutineContext,
      unconfinedContext: CoroutineContext,
    ) = StateMachineFactory(application, bluetoothAdapter, tmnTimings, mainThread, bleLock, mainContext, unconfinedContext)
  }
}
