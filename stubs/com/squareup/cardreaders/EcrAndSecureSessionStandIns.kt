// Stand-ins for the maker's reader-library classes that the project's graph only builds and passes on: the ECR
// (embedded NFC reader) backend, its tag communication and reader-mode helpers, the secure-session keystore and
// store-and-forward secure session, and the delegate to an older reader stack.
package com.squareup.cardreaders

import android.app.Application
import android.nfc.Tag
import com.squareup.android.util.RealPosBuild
import com.squareup.connectivity.RealConnectivityMonitor
import com.squareup.nfcutils.RealNfcAdapterShim
import com.squareup.settings.server.Features
import com.squareup.thread.IO
import com.squareup.util.Clock
import com.squareup.util.ForegroundActivityProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject
import mortar.MortarScope
import mortar.Scoped
import kotlin.coroutines.CoroutineContext

/** Stand-in for the ECR backend workflow factory. */
class EcrBackendWorkflowFactory @Inject constructor(
  private val nfcCommWorkflowFactory: EcrNfcCommWorkflowFactory,
  private val audioPlayer: EcrAudioPlayer,
  private val loggerFactory: StateLoggerFactory,
)

/** Stand-in for the ECR backend's NFC communication workflow. */
class EcrNfcCommWorkflow @AssistedInject constructor(
  private val tagDetector: RealNfcTagDetector,
  private val tagCommunicationFactory: TagCommunication.Factory,
)

/** Stand-in for the assisted factory of [EcrNfcCommWorkflow]. */
@AssistedFactory
interface EcrNfcCommWorkflowFactory {
  fun create(): EcrNfcCommWorkflow
}

/** Stand-in for the exchange with one detected NFC tag. */
class TagCommunication @AssistedInject constructor(
  private val teardownRunner: TagCommunicationTeardownRunner,
  @Assisted private val tag: Tag,
) {
  @AssistedFactory
  interface Factory {
    fun create(tag: Tag): TagCommunication
  }
}

/** Stand-in for the runner that closes tag connections off the main thread. */
class TagCommunicationTeardownRunner @Inject constructor(@IO private val ioContext: CoroutineContext) : Scoped {
  override fun onEnterScope(scope: MortarScope) = Unit

  override fun onExitScope() = Unit
}

/** Stand-in for the switch of the device's NFC adapter into reader mode while the app is in front. */
class NfcReaderModeEnabler @Inject constructor(
  private val nfcAdapterShim: RealNfcAdapterShim,
  private val foregroundActivityProvider: ForegroundActivityProvider,
  private val tagDetector: RealNfcTagDetector,
  private val features: Features,
  private val analytics: NfcReaderModeAnalytics,
) : Scoped {
  override fun onEnterScope(scope: MortarScope) = Unit

  override fun onExitScope() = Unit
}

/** Stand-in for the factory of the key store that holds secure-session keys. */
class SecureSessionKeystoreFactory @Inject constructor(private val application: Application)

/** Stand-in for the secure session kept for offline (store-and-forward) payments. */
class RealStoreAndForwardSecureSessionWorkflow @AssistedInject constructor(
  private val keystoreFactory: SecureSessionKeystoreFactory,
  private val connectivityMonitor: RealConnectivityMonitor,
  private val clock: Clock,
  private val posBuild: RealPosBuild,
) {
  @AssistedFactory
  interface Factory {
    fun create(): RealStoreAndForwardSecureSessionWorkflow
  }
}

/** Stand-in for the delegate that hands readers to an older reader stack. */
sealed class LegacyDelegate {
  /** No older stack: the readers stay with this one. */
  object None : LegacyDelegate()
}
