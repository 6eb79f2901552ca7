// Stand-in for the native ECR API of the reader library: the crypto of the phone's own (embedded) card reader. A card
// tapped on the phone is played by the payment API stand-in (its reader is the phone's); this one encrypts the card
// number the card's authorization request carries, and a PIN typed on the phone, under a session key of its own; an
// authorization request that asks for the card's PIN has the phone collect it.
package com.squareup.cardreader.lcr

import android.os.Handler
import android.os.Looper
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SWIGTYPE_p_cr_ecr_t

open class EcrFeatureNativeInterface {
  interface Callback {
    fun onPanEncrypted(
      encryptedPanblock: ByteArray,
      encryptionIv: ByteArray,
      hmacPan: ByteArray,
      sealedTicket: ByteArray,
      nonce: Long,
      pseudoPanblock: ByteArray,
    )

    fun onPinEncrypted(encryptedPinblock: ByteArray, pseudoPanblock: ByteArray, hmacPinblock: ByteArray)

    /** The card's cryptogram asks for its PIN, to be typed on the phone. */
    fun onCollectPinUponArqc()
  }

  private val random = SecureRandom()
  private val key = SecretKeySpec(ByteArray(32).also(random::nextBytes), "AES")
  private val handler = Handler(Looper.getMainLooper())
  private var callback: Callback? = null

  /** Only the phone's own reader has this API. */
  open fun ecr_initialize(cardreader: SWIGTYPE_p_cr_cardreader_t, cb: Any): SWIGTYPE_p_cr_ecr_t? {
    if (!cardreader.ecr) return null
    callback = cb as Callback
    return SWIGTYPE_p_cr_ecr_t()
  }

  open fun cr_ecr_extract_pan(ecr: SWIGTYPE_p_cr_ecr_t, authorizationData: ByteArray) {
    val (iv, encrypted) = encrypt(authorizationData)
    val pseudoPan = MessageDigest.getInstance("SHA-256").digest(authorizationData).copyOf(8)
    val nonce = random.nextLong()
    val ticket = mac(pseudoPan + ByteBuffer.allocate(8).putLong(nonce).array())
    if (String(authorizationData).split('|').getOrNull(4) == "PIN") handler.post { callback?.onCollectPinUponArqc() }
    handler.post { callback?.onPanEncrypted(encrypted, iv, mac(encrypted), ticket, nonce, pseudoPan) }
  }

  open fun cr_ecr_encrypt_pin(ecr: SWIGTYPE_p_cr_ecr_t, pinblock: ByteArray, pseudoPanblock: ByteArray) {
    val (iv, encrypted) = encrypt(pinblock)
    handler.post { callback?.onPinEncrypted(iv + encrypted, pseudoPanblock, mac(encrypted)) }
  }

  private fun encrypt(data: ByteArray): Pair<ByteArray, ByteArray> {
    val iv = ByteArray(16).also(random::nextBytes)
    val cipher = Cipher.getInstance("AES/CTR/NoPadding").apply { init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv)) }
    return iv to cipher.doFinal(data)
  }

  private fun mac(data: ByteArray): ByteArray = Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(data)
}
