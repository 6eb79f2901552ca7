// Stand-ins for the maker's audio-jack reader library (squarewave): the audio output player, the finisher of
// recorded audio tracks and the library's dependency bundle, which this project only builds and passes on.
package com.squareup.wavpool.swipe

import android.app.Application
import android.telephony.TelephonyManager
import com.squareup.badbus.BadEventSink
import com.squareup.thread.executor.MainThread

/** Stand-in for the library's audio-track finisher (releases recording tracks on the main thread). */
class AudioTrackFinisher(val mainThread: MainThread, val inputSampleRate: Int)

/** Stand-in for the library's audio output player (plays the reader's power tone). */
class AudioPlayer(val outputSampleRate: Int, val finisher: AudioTrackFinisher)

/** Stand-in for the library's dependency bundle (where it posts swipes and events). */
class SquarewaveDeps(
  val swipeBus: SwipeBus,
  val badEventSink: BadEventSink,
  val application: Application,
  val mainThread: MainThread,
  val telephonyManager: TelephonyManager?,
)

/** Stand-in for the library's headset-jack listener (tells when an audio reader is plugged in). */
class AndroidHeadsetConnectionListener @javax.inject.Inject constructor(val application: Application)

/** Stand-in for the library's volume control (sets the output volume the audio reader needs). */
class RealVolumeControl @javax.inject.Inject constructor(val audioManager: android.media.AudioManager, val audioVolume: Float)

/** Stand-in for the library's per-device audio parameters (here the common defaults of every device). */
class AndroidDeviceParams(val inputSampleRate: Int = 44100, val outputSampleRate: Int = 44100, val audioVolume: Float = 1f)
