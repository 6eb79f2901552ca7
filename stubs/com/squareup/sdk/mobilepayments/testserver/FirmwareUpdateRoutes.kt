// Stand-in for the reader firmware server (part of the payment processor's API host): it serves the latest firmware
// image to a reader that runs an older version, and nothing to one that runs it.
package com.squareup.sdk.mobilepayments.testserver

import com.google.gson.JsonObject
import java.util.Base64
import java.util.Random

/** The firmware the server hands out. */
internal object FirmwareUpdateRoutes {
  const val PATH = "/1.0/firmware/update"
  const val LATEST_VERSION = "2.0.0"
  private const val IMAGE_SIZE = 4 * 1024

  /** An image of [LATEST_VERSION] if the reader's firmware_version is older, else an empty answer. */
  fun update(body: JsonObject): JsonObject = JsonObject().apply {
    val running = body.get("firmware_version")?.asString ?: throw IllegalArgumentException("firmware_version is required")
    if (compareVersions(running, LATEST_VERSION) >= 0) return@apply
    val header = "FWUP $LATEST_VERSION\n".toByteArray()
    val image = header + ByteArray(IMAGE_SIZE - header.size).also(Random(LATEST_VERSION.hashCode().toLong())::nextBytes)
    addProperty("firmware_version", LATEST_VERSION)
    addProperty("image", Base64.getEncoder().encodeToString(image))
  }

  private fun compareVersions(a: String, b: String): Int {
    val (x, y) = listOf(a, b).map { v -> v.split('.').map { it.toIntOrNull() ?: 0 } }
    return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
  }
}
