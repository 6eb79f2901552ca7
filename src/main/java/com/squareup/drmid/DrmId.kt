package com.squareup.drmid

import android.media.MediaDrm
import com.squareup.thread.enforcer.ThreadEnforcer
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Inject
import shadow.com.f2prateek.rx.preferences2.Preference

/** A DRM-backed device identifier; null until it has been read. */
interface DrmId {
  fun getDrmId(): String?
}

/** Where the device's DRM id stands, kept in device settings. */
enum class DrmIdState {
  DrmIdUninitialized,
}

/** The stored [DrmIdState]. */
class DrmIdPreference @Inject constructor(
  private val statePreference: Preference<DrmIdState>,
)

/** Reads the DRM id through the platform's MediaDrm. */
class MediaDrmHelper @Inject constructor(
  private val drmIdPreference: DrmIdPreference,
) {
  /** The Widevine device id in hex, or null where the device has no Widevine DRM. */
  fun widevineDeviceId(): String? = runCatching {
    val mediaDrm = MediaDrm(WIDEVINE_UUID)
    try {
      mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).joinToString("") { "%02x".format(it) }
    } finally {
      mediaDrm.close()
    }
  }.getOrNull()

  private companion object {
    val WIDEVINE_UUID: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
  }
}

/** The device's Widevine DRM id. */
class WidevineDrmId @Inject constructor(
  private val drmIdPreference: DrmIdPreference,
  private val mediaDrmHelper: MediaDrmHelper,
  private val mainThreadEnforcer: ThreadEnforcer,
  private val executor: Executor,
) : DrmId {
  @Volatile private var drmId: String? = null

  init {
    executor.execute { drmId = mediaDrmHelper.widevineDeviceId() }
  }

  override fun getDrmId(): String? = drmId
}
