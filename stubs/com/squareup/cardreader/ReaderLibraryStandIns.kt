// Stand-ins for classes of the maker's reader library that the project's graph builds and passes on but never
// calls: the native constants, the no-op secure-touch and transport-security feature factories, the secure-session
// revocation holder, the reader servers' Retrofit services, and the messenger of readers run in another process.
package com.squareup.cardreader

import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.tmn.NoopTmnTimings
import javax.inject.Inject

/** Stand-in for the reader library's native constants. */
class NativeCardReaderConstants @Inject constructor()

/** Stand-in for the factory of the secure-touch feature where the reader has none. */
class NoopSecureTouchFeatureV2Factory @Inject constructor()

/** Stand-in for the factory of the transport-security feature where none is used. */
class NoopTransportSecurityFeatureFactory @Inject constructor()

/** Stand-in for the holder of the readers' secure-session revocation. */
class SecureSessionRevocationState @Inject constructor()

/** Stand-in for the core-dump report server service. */
interface ReportCoreDumpService

/** Stand-in for the messenger of readers run in another process: this SDK runs none, so inputs go nowhere. */
class RealRemoteCardreaderMessenger @Inject constructor(private val tmnTimings: NoopTmnTimings) : RemoteCardreaderMessenger {
  override var posSender: SendsToPos<ReaderOutput>? = null

  override fun sendReaderInput(payload: ReaderPayload) = Unit
}
