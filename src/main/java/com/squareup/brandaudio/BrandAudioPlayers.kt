package com.squareup.brandaudio

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.thread.executor.SerialExecutor
import javax.inject.Inject
import kotlin.math.roundToInt

/** Plays brand audio assets, one at a time: a new one stops the one playing. */
interface BrandAudioPlayer {
  fun play(assetName: String)

  fun stop()
}

/** How loud brand audio plays (0 to 1), from the device's music volume. */
interface BrandAudioVolumeAdjustment {
  fun adjustedVolume(streamVolume: Int, maxStreamVolume: Int): Float
}

/** Brand audio follows the device's music volume. */
class RealPosBrandAudioVolumeAdjustment @Inject constructor() : BrandAudioVolumeAdjustment {
  override fun adjustedVolume(streamVolume: Int, maxStreamVolume: Int): Float =
    if (maxStreamVolume <= 0) 0f else (streamVolume.toFloat() / maxStreamVolume).coerceIn(0f, 1f)
}

/** Makes a prepared player for an audio asset of the app. */
class MediaPlayerFactory @Inject constructor() {
  fun create(context: Context, assetName: String): MediaPlayer {
    val player = MediaPlayer()
    context.assets.openFd(assetName).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
    player.setAudioAttributes(
      AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build()
    )
    player.prepare()
    return player
  }
}

/** The volume brand audio plays at now. */
class BrandAudioSettingsController @Inject constructor(
  private val audioManager: AudioManager,
  private val volumeAdjustment: BrandAudioVolumeAdjustment,
) {
  fun volume(): Float = volumeAdjustment.adjustedVolume(
    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
  )
}

class RealBrandAudioVolume @Inject constructor(
  private val audioManager: AudioManager,
  private val volumeAdjustment: BrandAudioVolumeAdjustment,
) : BrandAudioVolume {
  override val brandAudioVolumePercentage: Int
    get() = (
      volumeAdjustment.adjustedVolume(
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
      ) * 100
      ).roundToInt()
}

/** Plays each asset once, on the audio thread, and frees its player when it ends. */
class RealSinglePlayBrandAudioPlayer @Inject constructor(
  private val application: Application,
  private val audioExecutor: SerialExecutor,
  private val mediaPlayerFactory: MediaPlayerFactory,
  private val volumeAdjustment: BrandAudioVolumeAdjustment,
) : SinglePlayBrandAudioPlayer {
  override fun playBrandAudioMessage(assetName: String) {
    audioExecutor.execute {
      val audioManager = application.getSystemService(AudioManager::class.java)
      val volume = volumeAdjustment.adjustedVolume(
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
      )
      val player = mediaPlayerFactory.create(application, assetName)
      player.setVolume(volume, volume)
      player.setOnCompletionListener { it.release() }
      player.start()
    }
  }
}

/** Plays one asset at a time on the audio thread; a new one or [stop] ends the one playing. */
class RealBrandAudioPlayer @Inject constructor(
  private val application: Application,
  private val audioExecutor: SerialExecutor,
  private val audioThreadEnforcer: ThreadEnforcer,
  private val settingsController: BrandAudioSettingsController,
  private val mediaPlayerFactory: MediaPlayerFactory,
) : BrandAudioPlayer {
  private var current: MediaPlayer? = null

  override fun play(assetName: String) {
    audioExecutor.execute {
      audioThreadEnforcer.confine()
      releaseCurrent()
      val volume = settingsController.volume()
      current = mediaPlayerFactory.create(application, assetName).apply {
        setVolume(volume, volume)
        setOnCompletionListener { player -> if (current === player) releaseCurrent() }
        start()
      }
    }
  }

  override fun stop() {
    audioExecutor.execute {
      audioThreadEnforcer.confine()
      releaseCurrent()
    }
  }

  private fun releaseCurrent() {
    current?.let {
      if (it.isPlaying) it.stop()
      it.release()
    }
    current = null
  }
}
