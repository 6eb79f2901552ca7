/*
 * Sets up one started background HandlerThread for audio and derives a serial executor and a
 * current-thread check from its looper. It also builds sound settings from one Features flag. The
 * executor and the enforcer both depend on the thread already being started when they read its
 * looper.
 */
package com.squareup.sdk.mobilepayments

import android.os.HandlerThread
import android.os.Looper
import com.squareup.brandaudio.PaymentSoundSettings
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.CAN_PLAY_MASTERCARD_EMV_TONES
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.thread.executor.SerialExecutor
import dagger.Module
import dagger.Provides

/** The thread the payment sounds play on, and whether the seller may play them. */
@Module
abstract class MobilePaymentsSdkSonicBrandingModule {
  companion object {
    /**
     * start() runs inside apply, so the thread is live before any consumer reads its looper; an
     * unstarted HandlerThread has no looper yet.
     */
    @Provides
    @SingleIn(AppScope::class)
    fun provideAudioHandlerThread(): HandlerThread =
      HandlerThread("MobilePaymentsSdkAudio").apply { start() }

    @Provides
    @SingleIn(AppScope::class)
    fun provideSerialAudioThreadExecutor(audioThread: HandlerThread): SerialExecutor =
      SerialExecutor(audioThread.looper)

    @Provides
    @SingleIn(AppScope::class)
    fun provideAudioThreadEnforcer(audioThread: HandlerThread): ThreadEnforcer =
      object : ThreadEnforcer {
        // True only on the audio thread itself; a thread without a looper gets null from
        // myLooper(), so the check returns false there.
        override fun isTargetThread(): Boolean = Looper.myLooper() == audioThread.looper
      }

    /**
     * Unscoped, so the flag is read again each time these settings are injected.
     */
    @Provides
    fun providePaymentSoundSettings(features: Features): PaymentSoundSettings =
      PaymentSoundSettings(features.latest(CAN_PLAY_MASTERCARD_EMV_TONES))
  }
}
