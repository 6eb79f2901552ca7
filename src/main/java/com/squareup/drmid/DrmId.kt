package com.squareup.drmid

/** A DRM-backed device identifier; null until it has been read. */
interface DrmId {
  fun getDrmId(): String?
}
