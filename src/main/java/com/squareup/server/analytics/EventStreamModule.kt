/*
 * Dagger module for the two event-stream bindings, each held once per AppScope. The v1 provider
 * builds an in-memory EventStream and starts an Es1EventUploader that holds the stream and sends
 * batches through Es1BatchUploader. It then returns the same stream wrapped in HideEs1. The v2
 * provider returns a new HideEs2 and starts nothing. Both take a long list of app and device
 * inputs, and their factories resolve every one of those before the provider method runs.
 */
package com.squareup.server.analytics

import android.app.Application
import android.view.WindowManager
import com.google.gson.Gson
import com.squareup.analytics.HideEs1
import com.squareup.analytics.HideEs2
import com.squareup.analytics.HoldLogEventsStatus
import com.squareup.android.util.RealPosBuild
import com.squareup.common.persistence.RealSqliteFileDriver
import com.squareup.common.persistence.RealSqliteInMemoryDriver
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.eventstream.v1.EventStream
import com.squareup.identifiers.readersdk2.MobilePaymentsSdkAppIdentifiers
import com.squareup.logdriver.featureflags.RealLogdriverFeatureFlagsProvider
import com.squareup.logdriver.filtering.RealEs1LogFilterPolicy
import com.squareup.logdriver.filtering.RealEs2LogFilterPolicy
import com.squareup.logobserver.RealEs1LogObserver
import com.squareup.logobserver.RealEs2LogObserver
import com.squareup.utilities.ui.RealDevice
import dagger.Module
import dagger.Provides
import java.util.Optional
import kotlin.coroutines.CoroutineContext

/**
 * The event streams. v1 events are kept in memory and uploaded by [Es1EventUploader] on the io
 * context (no disk store here: the SQLite drivers are not used); nothing logs to v2.
 */
@Module
object EventStreamModule {
  @Provides
  @SingleIn(AppScope::class)
  fun provideEventStream(
    application: Application,
    uploader: Es1BatchUploader,
    userAgent: String,
    gson: Gson,
    installationId: String,
    windowManager: WindowManager,
    device: RealDevice,
    appIdentifiers: MobilePaymentsSdkAppIdentifiers,
    versionName: String,
    versionCode: Int,
    applicationId: String,
    posBuild: RealPosBuild,
    filterPolicy: RealEs1LogFilterPolicy,
    holdLogEventsStatus: HoldLogEventsStatus,
    flags: RealLogdriverFeatureFlagsProvider,
    fileDriver: RealSqliteFileDriver,
    inMemoryDriver: RealSqliteInMemoryDriver,
    ioContext: CoroutineContext,
    computationContext: CoroutineContext,
    observer: RealEs1LogObserver,
    isSuperPosBinary: Optional<Boolean>,
  ): HideEs1 {
    // One stream instance is shared: the uploader and the returned HideEs1 both hold it.
    val eventStream = EventStream()
    // start is called before the binding is returned, so uploading is set going on ioContext as
    // soon as HideEs1 is first built. With the SingleIn scope, that happens once per AppScope
    // component.
    Es1EventUploader(eventStream, uploader, gson, filterPolicy, flags, observer).start(ioContext)
    return HideEs1(eventStream)
  }

  /**
   * Takes the v2 uploader, filter policy and observer but returns a bare HideEs2, so no v2 stream
   * is built and nothing is started.
   */
  @Provides
  @SingleIn(AppScope::class)
  fun provideEventStreamV2(
    application: Application,
    uploader: Es2BatchUploader,
    userAgent: String,
    gson: Gson,
    installationId: String,
    device: RealDevice,
    appIdentifiers: MobilePaymentsSdkAppIdentifiers,
    applicationId: String,
    versionName: String,
    versionCode: Int,
    posBuild: RealPosBuild,
    filterPolicy: RealEs2LogFilterPolicy,
    holdLogEventsStatus: HoldLogEventsStatus,
    flags: RealLogdriverFeatureFlagsProvider,
    fileDriver: RealSqliteFileDriver,
    inMemoryDriver: RealSqliteInMemoryDriver,
    ioContext: CoroutineContext,
    computationContext: CoroutineContext,
    observer: RealEs2LogObserver,
    isSuperPosBinary: Optional<Boolean>,
  ): HideEs2 = HideEs2()
}
