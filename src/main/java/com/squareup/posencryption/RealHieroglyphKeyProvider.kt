package com.squareup.posencryption

import android.app.Application
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.WrappedKeyEntry
import android.util.Base64
import com.squareup.analytics.EventStreamAnalytics
import com.squareup.cryptoattestation.compatibilitycheck.RealKeyProvisionCompatibilityChecker
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.ms.MinesweeperTicket
import com.squareup.posencryption.HieroglyphKeyResult.HieroglyphKeyFetchError
import com.squareup.receiving.ReceivedResponse
import com.squareup.user.MerchantToken
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

const val ANDROID_KEY_STORE = "AndroidKeyStore"

/** The key store and its key pair generator (tests hand in a software provider). */
open class KeyPairGeneratorTestWrapper(private val provider: String = ANDROID_KEY_STORE) {
  open fun keyPairGenerator(): KeyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, provider)
  open fun keyStore(): KeyStore = KeyStore.getInstance(provider).apply { load(null) }
}

/** The spec of the wrapping key pair: RSA-2048 for key wrapping with OAEP, attested with [challenge]. */
open class KeyGenAlgorithmParameterSpecTestWrapper {
  open fun spec(alias: String, challenge: ByteArray?): AlgorithmParameterSpec =
    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_WRAP_KEY)
      .setKeySize(2048)
      .setDigests(KeyProperties.DIGEST_SHA256)
      .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
      .apply { if (challenge != null) setAttestationChallenge(challenge) }
      .build()
}

/** How the wrapped PIN key is unwrapped on import: RSA-OAEP with SHA-256 and MGF1-SHA1. */
open class WrappedKeyAlgorithmParameterSpecTestWrapper {
  open fun spec(): AlgorithmParameterSpec =
    OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
}

/** When the merchant's PIN key expires (epoch ms), kept across launches. */
class HieroglyphKeyExpirationCache(application: Application, private val merchantToken: String) {
  private val prefs = application.getSharedPreferences("hieroglyph-key-expiration", Context.MODE_PRIVATE)

  var expiresAt: Long
    get() = prefs.getLong(merchantToken, 0L)
    set(value) { prefs.edit().putLong(merchantToken, value).apply() }
}

/**
 * Provisions the merchant's PIN key by secure key import: makes an RSA wrapping key pair in the key
 * store, sends its public half (with the Minesweeper ticket) to the server and imports the PIN key
 * the server wrapped under it, so the key never sits in app memory.
 */
class RealHieroglyphKeyProvider @Inject constructor(
  private val service: HieroglyphService,
  private val minesweeperTicket: MinesweeperTicket,
  private val keyPairGenerator: KeyPairGeneratorTestWrapper,
  private val keyGenSpec: KeyGenAlgorithmParameterSpecTestWrapper,
  private val wrappedKeySpec: WrappedKeyAlgorithmParameterSpecTestWrapper,
  private val expirationCache: HieroglyphKeyExpirationCache,
  @MerchantToken private val merchantToken: String,
  private val compatibilityChecker: RealKeyProvisionCompatibilityChecker
) : HieroglyphKeyProvider {
  private val keyAlias get() = "hieroglyph-pin-$merchantToken"
  private val wrappingAlias get() = "hieroglyph-wrapping-$merchantToken"

  override fun currentKey(): Key? {
    if (expirationCache.expiresAt <= System.currentTimeMillis()) return null
    return keyPairGenerator.keyStore().getKey(keyAlias, null)
  }

  override suspend fun refreshKey(properties: HieroglyphKeyProperties): HieroglyphKeyResult {
    // A device that can't import keys securely will never get one.
    if (!compatibilityChecker.isCompatible()) return HieroglyphKeyFetchError.ServerDenied
    if (currentKey() != null) return HieroglyphKeyResult.HieroglyphKeyReady

    val ticket = minesweeperTicket.get()
    val generator = keyPairGenerator.keyPairGenerator()
    generator.initialize(keyGenSpec.spec(wrappingAlias, ticket))
    val wrappingKey = generator.generateKeyPair().public
    val request = ProvisionKeyRequest(
      wrapping_public_key = Base64.encodeToString(wrappingKey.encoded, Base64.NO_WRAP),
      minesweeper_ticket = ticket?.let { Base64.encodeToString(it, Base64.NO_WRAP) },
      vwix_key_enabled = properties.isVwixKeyEnabled
    )
    return when (val received = service.provisionKey(request).receivedResponse().await()) {
      is ReceivedResponse.Okay.Accepted -> {
        val wrapped = received.response.wrapped_key
        val expiresAt = received.response.expires_at
        if (wrapped == null || expiresAt == null) return HieroglyphKeyFetchError.ServerError
        val keyStore = keyPairGenerator.keyStore()
        keyStore.setEntry(
          keyAlias,
          WrappedKeyEntry(Base64.decode(wrapped, Base64.NO_WRAP), wrappingAlias, "RSA/ECB/OAEPPadding", wrappedKeySpec.spec()),
          null
        )
        keyStore.deleteEntry(wrappingAlias)
        expirationCache.expiresAt = expiresAt
        HieroglyphKeyResult.HieroglyphKeyReady
      }
      is ReceivedResponse.Okay.Rejected, is ReceivedResponse.Error.ClientError -> HieroglyphKeyFetchError.ServerDenied
      else -> HieroglyphKeyFetchError.ServerError
    }
  }
}

/** This device can hold a PIN key when it can import one securely; the answer is logged once. */
class RealHieroglyphKeyProviderRequirementChecker @Inject constructor(
  private val analytics: EventStreamAnalytics,
  private val compatibilityChecker: RealKeyProvisionCompatibilityChecker
) : HieroglyphKeyProviderRequirementChecker {
  override val meetsRequirement: Boolean by lazy {
    compatibilityChecker.isCompatible().also { analytics.logEvent(HieroglyphRequirementEvent(it)) }
  }

  class HieroglyphRequirementEvent(meets: Boolean) :
    EventStreamEvent(EventStream.Name.ACTION, "Hieroglyph: Key Provision Requirement ${if (meets) "Met" else "Not Met"}")
}
