package com.squareup.util

/** String helpers for log and analytics names. */
object Strings {
  private const val REFLECTION_NOT_AVAILABLE = " (Kotlin reflection is not available)"

  /** Drops `com.squareup.` package prefixes, leaving the rest of each qualified name. */
  @JvmStatic
  fun stripSquarePackage(value: String): String =
    value.replace(Regex("""\bcom\.squareup\.(?:[a-z_][a-z0-9_]*\.)*"""), "")

  /** Drops the note Kotlin appends to names of classes and lambdas when reflection is absent. */
  @JvmStatic
  fun removeReflectionNotAvailable(value: String): String = value.replace(REFLECTION_NOT_AVAILABLE, "")

  @JvmStatic
  fun nullIfBlank(value: String?): String? = value?.takeUnless { it.isBlank() }

  /** [text] with every character outside printable ASCII replaced by [replacement]; null stays null. */
  @JvmStatic
  fun sanitizeTextToAsciiLetters(text: String?, replacement: String): String? =
    text?.map { if (it in ' '..'~') it.toString() else replacement }?.joinToString("")

  /** [text] without ASCII control characters (0x00-0x1F and 0x7F); null stays null. */
  @JvmStatic
  fun removeAsciiControlCharacters(text: String?): String? = text?.filterNot { it < ' ' || it == '\u007F' }

  /** Lower-case hex MD5 of [text]'s UTF-8 bytes; not for security. */
  @JvmStatic
  fun badCreateMD5Hash(text: String): String = hexDigest("MD5", text)

  /** Lower-case hex SHA-1 of [text]'s UTF-8 bytes; not for security. */
  @JvmStatic
  fun badCreateSHA1Hash(text: String): String = hexDigest("SHA-1", text)

  private fun hexDigest(algorithm: String, text: String): String =
    java.security.MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
