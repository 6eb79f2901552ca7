package com.squareup.payment.offline

import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.inject.Inject

/**
 * A payload encrypted to the store-and-forward key [keyId]: [ciphertext] is AES-256-GCM under a
 * fresh key (with [iv]); that key is [encryptedKey], RSA-OAEP (SHA-256) under the public key.
 */
class EncryptedPayload(
  val keyId: String,
  val encryptedKey: ByteArray,
  val iv: ByteArray,
  val ciphertext: ByteArray,
)

/** Encrypts payments taken offline to the current store-and-forward public key. */
class RealQueuebertPaymentEncrypter @Inject constructor(
  private val publicKeyManager: QueueBertPublicKeyManager,
) {
  private val random = SecureRandom()

  /** Null when no usable key is known (see [QueueBertPublicKeyManager.publicKey]). */
  fun encrypt(payload: ByteArray): EncryptedPayload? {
    val key = publicKeyManager.publicKey() ?: return null
    val contentKey = KeyGenerator.getInstance("AES").apply { init(256, random) }.generateKey()
    val iv = ByteArray(12).also(random::nextBytes)
    val ciphertext = Cipher.getInstance("AES/GCM/NoPadding").run {
      init(Cipher.ENCRYPT_MODE, contentKey, GCMParameterSpec(128, iv))
      doFinal(payload)
    }
    val encryptedKey = Cipher.getInstance("RSA/ECB/OAEPPadding").run {
      init(Cipher.ENCRYPT_MODE, key.publicKey, OAEP_SHA256)
      doFinal(contentKey.encoded)
    }
    return EncryptedPayload(key.keyId, encryptedKey, iv, ciphertext)
  }

  companion object {
    /** The OAEP parameters both sides use. */
    @JvmField val OAEP_SHA256 =
      OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
  }
}
