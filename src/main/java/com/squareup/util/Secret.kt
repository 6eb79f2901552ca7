package com.squareup.util

/** Wraps a sensitive value so that it doesn't reach logs or toString by accident. */
class Secret<T>(internal val value: T) {
  override fun equals(other: Any?) = other is Secret<*> && other.value == value
  override fun hashCode() = value.hashCode()
  override fun toString() = "Secret(***)"
}

/** Implemented by the classes allowed to read a [Secret]'s value. */
interface SecretReader {
  fun <T> Secret<T>.exposed(): T = value
}
