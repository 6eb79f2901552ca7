// Stand-in for the device's key store (the platform's "AndroidKeyStore" security provider), which Robolectric lacks.
package com.squareup.sdk.mobilepayments.testdevice

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.WrappedKeyEntry
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A JCA provider named "AndroidKeyStore" with what the SDK's PIN-key import calls: RSA wrapping key pairs made from a
 * [KeyGenParameterSpec] and kept under its alias, and a key store that loads, gives keys, imports a [WrappedKeyEntry]
 * (Android's secure key import: the transport key unwrapped with the wrapping key's private half, the key under it
 * opened with AES-GCM bound to its key description) and deletes entries. Keys live as long as the provider.
 */
class AndroidKeyStoreStandIn : Provider(NAME, "1.0", "Stand-in for the device's key store") {
  private val held: MutableMap<String, Any> = Collections.synchronizedMap(mutableMapOf())

  init {
    putService(object : Service(this, "KeyPairGenerator", "RSA", WrappingKeys::class.java.name, null, null) {
      override fun newInstance(constructorParameter: Any?) = WrappingKeys()
    })
    putService(object : Service(this, "KeyStore", NAME, Store::class.java.name, null, null) {
      override fun newInstance(constructorParameter: Any?) = Store()
    })
  }

  private inner class WrappingKeys : KeyPairGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null

    override fun initialize(keysize: Int, random: SecureRandom?) {
      throw InvalidAlgorithmParameterException("The key store needs a KeyGenParameterSpec")
    }

    override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
      spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("Not a KeyGenParameterSpec: $params")
    }

    override fun generateKeyPair(): KeyPair {
      val spec = checkNotNull(spec) { "not initialized" }
      return KeyPairGenerator.getInstance("RSA").apply { initialize(spec.keySize) }.generateKeyPair()
        .also { held[spec.keystoreAlias] = it }
    }
  }

  private inner class Store : KeyStoreSpi() {
    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit

    override fun engineGetKey(alias: String, password: CharArray?): Key? =
      when (val entry = held[alias]) {
        is KeyPair -> entry.private
        else -> entry as Key?
      }

    override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
      if (entry !is WrappedKeyEntry) throw KeyStoreException("Only wrapped keys are imported: $entry")
      val wrapping = held[entry.wrappingKeyAlias] as? KeyPair ?: throw KeyStoreException("No wrapping key ${entry.wrappingKeyAlias}")
      held[alias] = unwrap(entry, wrapping)
    }

    override fun engineDeleteEntry(alias: String) {
      held.remove(alias)
    }

    override fun engineContainsAlias(alias: String) = alias in held

    override fun engineAliases() = Collections.enumeration(held.keys.toList())

    override fun engineSize() = held.size

    override fun engineIsKeyEntry(alias: String) = alias in held

    override fun engineIsCertificateEntry(alias: String) = false

    override fun engineGetCertificate(alias: String): Certificate? = null

    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null

    override fun engineGetCertificateAlias(cert: Certificate?): String? = null

    override fun engineGetCreationDate(alias: String): Date? = null

    override fun engineSetKeyEntry(alias: String, key: Key?, password: CharArray?, chain: Array<out Certificate>?) = importOnly()

    override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) = importOnly()

    override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = importOnly()

    override fun engineStore(stream: OutputStream?, password: CharArray?) {
      throw UnsupportedOperationException("The device's key store is not written out")
    }

    private fun importOnly() {
      throw KeyStoreException("Keys enter this key store only by secure import")
    }
  }

  /**
   * Opens a SecureKeyWrapper (DER SEQUENCE of version, encrypted transport key, IV, key description, encrypted key,
   * tag) as the device's key store does.
   */
  private fun unwrap(entry: WrappedKeyEntry, wrapping: KeyPair): Key {
    val der = entry.wrappedKeyBytes
    val parts = mutableListOf<IntArray>()
    var at = element(der, 0)[0]
    while (at < der.size) element(der, at).let { (content, end) -> parts += intArrayOf(at, content, end); at = end }
    val content = { i: Int -> der.copyOfRange(parts[i][1], parts[i][2]) }
    val transportKey = Cipher.getInstance(entry.transformation).run {
      init(Cipher.DECRYPT_MODE, wrapping.private, entry.algorithmParameterSpec)
      doFinal(content(1))
    }
    val key = Cipher.getInstance("AES/GCM/NoPadding").run {
      init(Cipher.DECRYPT_MODE, SecretKeySpec(transportKey, "AES"), GCMParameterSpec(128, content(2)))
      updateAAD(der.copyOfRange(parts[3][0], parts[3][2]))
      doFinal(content(4) + content(5))
    }
    return SecretKeySpec(key, "AES")
  }

  /** Where the content of the DER element at [at] starts and where the element ends. */
  private fun element(der: ByteArray, at: Int): IntArray {
    var i = at + 1
    val first = der[i++].toInt() and 0xff
    val length = if (first < 0x80) first else (0 until (first and 0x7f)).fold(0) { n, _ -> (n shl 8) or (der[i++].toInt() and 0xff) }
    return intArrayOf(i, i + length)
  }

  companion object {
    const val NAME = "AndroidKeyStore"

    /** Installs a fresh key store as the platform does on a device (once per run of the host). */
    fun install() {
      Security.removeProvider(NAME)
      Security.addProvider(AndroidKeyStoreStandIn())
    }
  }
}
