package com.squareup.util

/** Wraps a [ByteArray] so that equality and hashing use its contents. */
class ComparableByteArray(val bytes: ByteArray) {
  override fun equals(other: Any?) = other is ComparableByteArray && bytes.contentEquals(other.bytes)

  override fun hashCode() = bytes.contentHashCode()

  override fun toString() = "ComparableByteArray(size=${bytes.size})"
}
