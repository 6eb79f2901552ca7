// Stand-in for the okio library's ByteString (not served): written from this project's callers.
package okio

import java.util.Base64

/** An immutable sequence of bytes, with UTF-8, base64 and hex views. */
class ByteString internal constructor(internal val data: ByteArray) {
  @get:JvmName("size")
  val size: Int get() = data.size

  fun toByteArray(): ByteArray = data.copyOf()
  fun utf8(): String = String(data, Charsets.UTF_8)
  fun base64(): String = Base64.getEncoder().encodeToString(data)
  fun hex(): String = data.joinToString("") { "%02x".format(it) }

  override fun equals(other: Any?): Boolean = other is ByteString && data.contentEquals(other.data)
  override fun hashCode(): Int = data.contentHashCode()
  override fun toString(): String = "[size=${data.size}${if (data.isEmpty()) "" else " hex=" + hex()}]"

  companion object {
    @JvmField val EMPTY = ByteString(ByteArray(0))

    @JvmStatic fun of(vararg data: Byte): ByteString = ByteString(data.copyOf())

    @JvmStatic @JvmName("of")
    fun ByteArray.toByteString(offset: Int = 0, byteCount: Int = size - offset): ByteString =
      ByteString(copyOfRange(offset, offset + byteCount))

    @JvmStatic @JvmName("encodeUtf8")
    fun String.encodeUtf8(): ByteString = ByteString(toByteArray(Charsets.UTF_8))

    /** Null when this is not valid base64 (standard or URL-safe alphabet). */
    @JvmStatic @JvmName("decodeBase64")
    fun String.decodeBase64(): ByteString? = try {
      val s = filterNot { it.isWhitespace() }
      ByteString(if ('-' in s || '_' in s) Base64.getUrlDecoder().decode(s) else Base64.getDecoder().decode(s))
    } catch (e: IllegalArgumentException) {
      null
    }

    @JvmStatic @JvmName("decodeHex")
    fun String.decodeHex(): ByteString {
      require(length % 2 == 0) { "Unexpected hex string: $this" }
      return ByteString(ByteArray(length / 2) { i -> substring(2 * i, 2 * i + 2).toInt(16).toByte() })
    }
  }
}
