package com.squareup.drmid

import com.squareup.thread.enforcer.ThreadEnforcer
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
)

/** The device's Widevine DRM id. */
class WidevineDrmId @Inject constructor(
  private val drmIdPreference: DrmIdPreference,
  private val mediaDrmHelper: MediaDrmHelper,
  private val mainThreadEnforcer: ThreadEnforcer,
  private val executor: Executor,
)
