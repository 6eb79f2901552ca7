package com.squareup.payment

import com.squareup.payment.offline.QueueBertPublicKeyManager
import javax.crypto.Cipher
import javax.inject.Inject
import shadow.com.squareup.Card

/**
 * Encrypts a keyed-in card to the seller's store-and-forward (Queuebert) public key, so only the
 * server can read the card number: "keyId:" then the RSA-OAEP ciphertext of the card's fields.
 */
class QueueBertCardConverter @Inject constructor(
  private val publicKeyManager: QueueBertPublicKeyManager
) : CardConverter {
  override fun encrypt(card: Card): ByteArray {
    val key = publicKeyManager.publicKey() ?: error("No store-and-forward key to encrypt the card to")
    val fields = listOf(
      card.pan.digits, card.expirationMonth, card.expirationYear, card.name
    ).joinToString("|") { it.orEmpty() }
    val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, key.publicKey)
    return "${key.keyId}:".toByteArray() + cipher.doFinal(fields.toByteArray())
  }
}

/** Whether next-gen (this SDK) may take orders offline. */
object CanUseOfflineOrdersForNextGenFlag : com.squareup.featureflags.BooleanFeatureFlag(
  key = "can-use-offline-orders-for-next-gen",
  target = com.squareup.featureflags.FeatureFlagTarget.UnitToken
)
