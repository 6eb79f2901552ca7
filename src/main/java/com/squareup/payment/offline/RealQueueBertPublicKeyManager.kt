package com.squareup.payment.offline

import android.util.Base64
import com.squareup.analytics.StoreAndForwardAnalytics
import com.squareup.settings.QueueBertStoreAndForwardKey
import com.squareup.thread.executor.MainThread
import com.squareup.util.Clock
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.inject.Inject
import org.threeten.bp.OffsetDateTime

/**
 * Reads the store-and-forward key from the account status: its raw certificate (base64 DER X.509)
 * holds the public key, its expiration (RFC 3339) ends its use. A key that can't be used is logged
 * once per key, on the main thread. The app's own offline mode has no bearing on the key.
 */
class RealQueueBertPublicKeyManager @Inject constructor(
  private val keyProvider: StoreAndForwardKeyProvider,
  private val analytics: StoreAndForwardAnalytics,
  private val mainThread: MainThread,
  @Suppress("unused") private val offlineModeMonitor: OfflineModeMonitor,
  private val clock: Clock,
) : QueueBertPublicKeyManager {
  private var parsedFrom: QueueBertStoreAndForwardKey? = null
  private var parsed: QueueBertPublicKey? = null
  private var reported: QueueBertStoreAndForwardKey? = null

  @Synchronized override fun publicKey(): QueueBertPublicKey? {
    val key = keyProvider.storeAndForwardKey()
    if (key == null) {
      unusable(null, "no store-and-forward key")
      return null
    }
    if (key != parsedFrom) {
      parsedFrom = key
      parsed = try {
        parse(key)
      } catch (e: Exception) {
        unusable(key, "unreadable store-and-forward key: ${e.message}")
        null
      }
    }
    val current = parsed ?: return null
    if (clock.currentTimeMillis >= current.expiresAtMillis) {
      unusable(key, "store-and-forward key ${current.keyId} expired")
      return null
    }
    return current
  }

  private fun parse(key: QueueBertStoreAndForwardKey): QueueBertPublicKey {
    val keyId = requireNotNull(key.bletchleyKeyId) { "no key id" }
    val der = Base64.decode(requireNotNull(key.rawCertificate) { "no certificate" }, Base64.DEFAULT)
    val certificate = CertificateFactory.getInstance("X.509")
      .generateCertificate(ByteArrayInputStream(der)) as X509Certificate
    val expiresAt = key.expiration?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() }
      ?: certificate.notAfter.time
    return QueueBertPublicKey(keyId, certificate.publicKey, minOf(expiresAt, certificate.notAfter.time))
  }

  private fun unusable(key: QueueBertStoreAndForwardKey?, reason: String) {
    if (reported == key && key != null) return
    reported = key
    mainThread.post { analytics.logPublicKeyUnavailable(reason) }
  }
}
