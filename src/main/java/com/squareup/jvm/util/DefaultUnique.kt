package com.squareup.jvm.util

import com.squareup.util.Unique
import java.util.UUID

/** Unique ids are random UUIDs. */
object DefaultUnique : Unique {
  override fun generate(): String = UUID.randomUUID().toString()
}
