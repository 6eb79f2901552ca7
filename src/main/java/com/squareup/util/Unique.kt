package com.squareup.util

/** Makes ids that are unique across installs and calls (idempotency keys and the like). */
interface Unique {
  fun generate(): String
}
