package com.squareup.payment.offline

import com.squareup.settings.QueueBertStoreAndForwardKey
import java.security.PublicKey

/** The store-and-forward key the seller's account status names, as given to the payment layer. */
interface StoreAndForwardKeyProvider {
  fun storeAndForwardKey(): QueueBertStoreAndForwardKey?
}

/** Whether the app is in its own offline mode (store-and-forward of the register kind). */
interface OfflineModeMonitor {
  fun isInOfflineMode(): Boolean
}

/** A usable store-and-forward public key: payments taken offline are encrypted to it. */
class QueueBertPublicKey(val keyId: String, val publicKey: PublicKey, val expiresAtMillis: Long)

/** Hands out the current store-and-forward public key. */
interface QueueBertPublicKeyManager {
  /** The key to encrypt to now, or null when none is known, it can't be read or it has expired. */
  fun publicKey(): QueueBertPublicKey?
}
