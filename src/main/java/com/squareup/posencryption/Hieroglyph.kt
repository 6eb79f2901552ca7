package com.squareup.posencryption

import com.squareup.thread.IO
import com.squareup.workflow1.StatelessWorkflow
import com.squareup.workflow1.Workflow
import com.squareup.workflow1.action
import com.squareup.workflow1.asWorker
import com.squareup.workflow1.runningWorker
import java.security.SecureRandom
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** A PIN block encrypted under the current Hieroglyph key, ready to be sent with a payment. */
class HieroglyphPinData(val pinBlock: ByteArray)

/** Encrypts data under the current Hieroglyph key; null while no usable key is held. */
interface HieroglyphKeyEncryptor {
  fun encrypt(data: ByteArray): ByteArray?
}

/**
 * Encrypts PIN digits as an ISO 9564 format 1 PIN block (no card number needed): control nibble 1,
 * the length, the digits, then random fill. Null when no PIN key is held.
 */
fun HieroglyphKeyEncryptor.encryptPin(pinDigits: ByteArray): HieroglyphPinData? {
  val block = ByteArray(8)
  SecureRandom().nextBytes(block)
  val nibbles = byteArrayOf(1, pinDigits.size.toByte()) + pinDigits
  nibbles.forEachIndexed { i, nibble ->
    val shift = if (i % 2 == 0) 4 else 0
    val kept = block[i / 2].toInt() and (0x0F shl (4 - shift))
    block[i / 2] = (kept or ((nibble.toInt() and 0x0F) shl shift)).toByte()
  }
  nibbles.fill(0)
  return encrypt(block)?.let(::HieroglyphPinData).also { block.fill(0) }
}

data class HieroglyphKeyProperties(val isVwixKeyEnabled: Boolean)

/** Where fetching the Hieroglyph (PIN encryption) key stands. */
sealed class HieroglyphKeyResult {
  data object HieroglyphKeyRefreshing : HieroglyphKeyResult()
  data object HieroglyphKeyReady : HieroglyphKeyResult()

  sealed class HieroglyphKeyFetchError : HieroglyphKeyResult() {
    /** The server refused to give this device a key; retrying won't help. */
    data object ServerDenied : HieroglyphKeyFetchError()
    data object ServerError : HieroglyphKeyFetchError()
  }
}

/** Fetches (or refreshes) the Hieroglyph key and reports each step as an output. */
interface HieroglyphKeyWorkflow : Workflow<HieroglyphKeyProperties, HieroglyphKeyResult, Unit>

/** Whether this device can hold a Hieroglyph key (and so take PIN-based EBT payments). */
interface HieroglyphKeyProviderRequirementChecker {
  val meetsRequirement: Boolean
}

/** Holds the Hieroglyph key: makes sure a usable one is there, fetching it from the server. */
interface HieroglyphKeyProvider {
  suspend fun refreshKey(properties: HieroglyphKeyProperties): HieroglyphKeyResult

  /** The PIN key while one is held and not expired, else null. */
  fun currentKey(): java.security.Key?
}

/** Reports Refreshing, then the provider's answer, once per props. */
class RealHieroglyphKeyWorkflow @Inject constructor(
  private val keyProvider: HieroglyphKeyProvider,
  @IO private val ioContext: CoroutineContext
) : StatelessWorkflow<HieroglyphKeyProperties, HieroglyphKeyResult, Unit>(), HieroglyphKeyWorkflow {
  override fun render(renderProps: HieroglyphKeyProperties, context: RenderContext) {
    val refresh = flow {
      emit(HieroglyphKeyResult.HieroglyphKeyRefreshing)
      emit(withContext(ioContext) { keyProvider.refreshKey(renderProps) })
    }
    context.runningWorker(refresh.asWorker(), renderProps.toString()) { action("keyResult") { setOutput(it) } }
  }
}
