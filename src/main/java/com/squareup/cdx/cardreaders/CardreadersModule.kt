/*
 * Provides reader threading, audio swipe objects and reader storage to the dependency graph.
 * Qualifiers separate three Handlers: PosHandler wraps the main looper, and LcrHandler and
 * TmnHandler each wrap a newly started background thread. None of the provider methods carries a
 * scope annotation, so every resolution of a thread handler starts another thread. The audio
 * executor is the exception: it lives in a lazy, so all requests share one thread.
 */
package com.squareup.cdx.cardreaders

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.telephony.TelephonyManager
import com.squareup.badbus.BadEventSink
import com.squareup.thread.executor.MainThread
import com.squareup.wavpool.swipe.AudioPlayer
import com.squareup.wavpool.swipe.AudioTrackFinisher
import com.squareup.wavpool.swipe.SquarewaveDeps
import com.squareup.wavpool.swipe.SwipeBus
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Qualifier
import com.google.gson.Gson
import com.squareup.cardreaders.SavedCardreaders
import dagger.Module
import dagger.Provides
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/** The handler of the reader library's own thread. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class LcrHandler

/** The handler of the app's (main) thread, where reader outputs are delivered. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class PosHandler

/** The handler of the thread transit (TMN) work runs on. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class TmnHandler

@Module
abstract class CardreadersModule {
  companion object {
    /**
     * Preference key under which the paired readers' JSON is stored.
     */
    private const val SAVED_CARDREADERS = "saved-cardreaders"
    /**
     * Name of the SharedPreferences file that holds nicknames apart from other settings.
     */
    private const val READER_NICKNAMES = "reader-nicknames"

    /**
     * The thread is started before its looper is read, because a HandlerThread has no looper until
     * it runs.
     */
    private fun threadHandler(name: String) = Handler(HandlerThread(name).apply { start() }.looper)

    /**
     * Held in the companion and created on first use, so every provision returns the same
     * single-thread executor and tasks run one at a time in submission order.
     */
    private val serialAudioExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

    @Provides @LcrHandler
    fun provideLcrHandler(): Handler = threadHandler("lcr")

    /**
     * Starts no thread: the handler posts to the app's main looper.
     */
    @Provides @PosHandler
    fun providePosHandler(): Handler = Handler(Looper.getMainLooper())

    @Provides @TmnHandler
    fun provideTmnHandler(): Handler = threadHandler("tmn")

    /** Reader nicknames, by Bluetooth address. */
    @Provides
    fun provideReaderNicknamePreferences(application: Application): SharedPreferences =
      application.getSharedPreferences(READER_NICKNAMES, Context.MODE_PRIVATE)

    /** Audio work runs one task at a time. */
    @Provides
    fun provideSerialAudioThreadExecutor(): Executor = serialAudioExecutor

    @Provides
    fun provideAudioTrackFinisher(mainThread: MainThread, inputSampleRate: Int): AudioTrackFinisher =
      AudioTrackFinisher(mainThread, inputSampleRate)

    @Provides
    fun provideAudioPlayer(outputSampleRate: Int, finisher: AudioTrackFinisher): AudioPlayer =
      AudioPlayer(outputSampleRate, finisher)

    /**
     * telephonyManager is nullable, so a null binding is passed on to SquarewaveDeps as it is.
     */
    @Provides
    fun provideSquarewaveDeps(
      swipeBus: SwipeBus,
      badEventSink: BadEventSink,
      application: Application,
      mainThread: MainThread,
      telephonyManager: TelephonyManager?,
    ): SquarewaveDeps = SquarewaveDeps(swipeBus, badEventSink, application, mainThread, telephonyManager)

    /** The paired readers, stored as JSON. */
    @Provides
    fun provideSavedCardreadersPreference(
      preferences: RxSharedPreferences,
      gson: Gson,
    ): Preference<SavedCardreaders> = preferences.getObject(
      SAVED_CARDREADERS,
      SavedCardreaders(),
      object : Preference.Converter<SavedCardreaders> {
        // Gson yields null for an empty string, and that null is replaced by an empty
        // SavedCardreaders, so the preference never produces null.
        override fun deserialize(serialized: String): SavedCardreaders =
          gson.fromJson(serialized, SavedCardreaders::class.java) ?: SavedCardreaders()

        override fun serialize(value: SavedCardreaders): String = gson.toJson(value)
      }
    )
  }
}
