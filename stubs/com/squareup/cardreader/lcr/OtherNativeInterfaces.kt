// Stand-ins for the remaining parts of the reader's native library (SWIG/JNI feature and transport APIs) that
// the project names only as the types its graph provides and passes on: each is an empty native handle here.
package com.squareup.cardreader.lcr

/** Stand-in for the native core-dump feature API. */
open class CoredumpFeatureNativeInterface

/** Stand-in for the native event-log feature API. */
open class EventlogFeatureNativeInterface

/**
 * Stand-in for the native secure-session feature API: the session the reader sets up with the maker's server (a
 * protocol not in this project). The caller says when the session is up; the feature of the reader last
 * connected hears it on the main looper, as the library's thread would post it.
 */
open class SecureSessionFeatureNativeInterface {
  interface Callback {
    fun onSecureSessionValid(offlineUntilMillis: Long)
  }

  private var callback: Callback? = null
  private val handler = android.os.Handler(android.os.Looper.getMainLooper())

  open fun securesession_initialize(cb: Any) {
    callback = cb as Callback
  }

  /** The session is up; store-and-forward payments are allowed until [offlineUntilMillis]. */
  fun establish(offlineUntilMillis: Long = 0) {
    val cb = callback ?: return
    handler.post { cb.onSecureSessionValid(offlineUntilMillis) }
  }
}

/** Stand-in for the native secure-touch (PIN pad) feature API. */
open class SecureTouchFeatureNativeInterface

/** Stand-in for the native user-interaction (identify, beep) feature API; counts the reader's blinks. */
open class UserInteractionFeatureNativeInterface {
  var identifyCount = 0
    private set

  open fun cr_userinteraction_identify_reader() {
    identifyCount++
  }
}

/** Stand-in for the native Bluetooth LE transport. */
open class BleBackendNativeInterface

/** Stand-in for the native audio-jack transport. */
open class AudioBackendNativeInterface

/** Stand-in for the native USB transport. */
open class UsbBackendNativeInterface

/** Stand-in for the native timer API the library schedules on. */
open class TimerNativeInterface

/** Stand-in for the native transport-security API (reader side). */
open class TransportSecurityNativeInterface

/** Stand-in for the native transport-security API (host side). */
open class TransportSecurityHostNativeInterface
