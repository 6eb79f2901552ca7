// Stand-ins for the remaining parts of the reader's native library (SWIG/JNI feature and transport APIs) that
// the project names only as the types its graph provides and passes on: each is an empty native handle here.
package com.squareup.cardreader.lcr

/** Stand-in for the native core-dump feature API. */
open class CoredumpFeatureNativeInterface

/** Stand-in for the native event-log feature API. */
open class EventlogFeatureNativeInterface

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
