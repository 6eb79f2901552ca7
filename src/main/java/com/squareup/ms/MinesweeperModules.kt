/*
 * Wires the device-security service. ReleaseMinesweeperModule creates the ticket service and one
 * app-scoped MsFactory, and the app's Minesweeper is whatever that factory's create returns: the
 * native-backed service or the no-op one. SharedMinesweeperModule supplies the single daemon
 * executor, the Ms runtime, the ticket holder and the named no-op service. It also binds
 * MinesweeperHelper as both the data listener and the logger.
 */
package com.squareup.ms

import android.app.Application
import com.squareup.api.ServiceCreator
import com.squareup.cardreader.loader.LibraryLoader
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.thread.executor.MainThread
import dagger.Module
import dagger.Provides
import javax.inject.Named
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logcat.LogPriority
import logcat.logcat

/** The security library's runtime: its work runs, in order, on [executor]; it reports to [logger]. */
class Ms(val executor: ExecutorService, val logger: MinesweeperLogger)

/** The security service when the library can't run: it does nothing. */
object NoopMinesweeper : Minesweeper {
  override fun onLoggedIn() {}

  override fun onLoggedOut() {}
}

/**
 * Makes the security service: it loads the library's native part and, once loaded, runs it on
 * the [ms] runtime; when the native part can't be loaded, the service is the no-op one.
 */
class MsFactory(
  private val application: Application,
  private val executor: ExecutorService,
  private val dataListener: MinesweeperDataListener,
  private val mainThread: MainThread,
  private val libraryLoader: LibraryLoader,
  private val logger: MinesweeperLogger,
  private val ms: Ms,
  private val noopMinesweeper: Minesweeper,
) {
  fun create(): Minesweeper {
    // Each create tries the load once. An UnsatisfiedLinkError is caught and written only to
    // logcat, and the no-op service is returned, so the app runs on without the native part. Other
    // throwables from the loader are not caught.
    val loaded = try {
      libraryLoader.load(NATIVE_LIBRARY)
      true
    } catch (e: UnsatisfiedLinkError) {
      logcat(LogPriority.WARN) { "Minesweeper: no native library: $e" }
      false
    }
    if (!loaded) return noopMinesweeper
    // With the shared module's wiring, the logger is MinesweeperHelper, so this notice becomes an
    // analytics event.
    logger.log("native library loaded")
    return NativeMinesweeper(ms, dataListener)
  }

  /** Runs the loaded library's sign-in and sign-out on its executor. */
  private class NativeMinesweeper(private val ms: Ms, private val dataListener: MinesweeperDataListener) : Minesweeper {
    /**
     * Both calls queue their work on the runtime's executor, so the messages are logged off the
     * caller's thread. With the single-thread executor they are logged in the order of the calls.
     */
    override fun onLoggedIn() {
      ms.executor.execute { ms.logger.log("signed in") }
    }

    override fun onLoggedOut() {
      ms.executor.execute { ms.logger.log("signed out") }
    }
  }

  private companion object {
    const val NATIVE_LIBRARY = "minesweeper"
  }
}

@Module
object SharedMinesweeperModule {
  /**
   * One daemon thread named Minesweeper runs queued work one task at a time and does not keep the
   * process alive.
   */
  @Provides
  @SingleIn(AppScope::class)
  fun provideMinesweeperExecutorService(): ExecutorService =
    Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "Minesweeper").apply { isDaemon = true } }

  @Provides
  @SingleIn(AppScope::class)
  fun provideMinesweeperTicket(application: Application, minesweeper: Minesweeper): MinesweeperTicket =
    MinesweeperTicket(application, minesweeper)

  @Provides
  fun provideDataListener(helper: MinesweeperHelper): MinesweeperDataListener = helper

  @Provides
  fun provideMinesweeperLogger(helper: MinesweeperHelper): MinesweeperLogger = helper

  @Provides
  @SingleIn(AppScope::class)
  fun provideMs(executor: ExecutorService, logger: MinesweeperLogger): Ms = Ms(executor, logger)

  /**
   * The noop name keeps this binding apart from the app-scoped Minesweeper, which MsFactory may
   * replace with it.
   */
  @Provides
  @Named("noop")
  fun provideNoopMinesweeper(): Minesweeper = NoopMinesweeper
}

@Module
object ReleaseMinesweeperModule {
  @Provides
  @SingleIn(AppScope::class)
  fun provideMinesweeperService(serviceCreator: ServiceCreator): MinesweeperService =
    serviceCreator.create(MinesweeperService::class.java)

  @Provides
  @SingleIn(AppScope::class)
  fun getMsFactory(
    application: Application,
    executor: ExecutorService,
    dataListener: MinesweeperDataListener,
    mainThread: MainThread,
    libraryLoader: LibraryLoader,
    logger: MinesweeperLogger,
    ms: Ms,
    @Named("noop") noopMinesweeper: Minesweeper,
  ): MsFactory = MsFactory(application, executor, dataListener, mainThread, libraryLoader, logger, ms, noopMinesweeper)

  @Provides
  @SingleIn(AppScope::class)
  fun getMinesweeper(msFactory: MsFactory): Minesweeper = msFactory.create()
}
