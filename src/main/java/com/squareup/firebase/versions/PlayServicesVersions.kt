package com.squareup.firebase.versions

import dagger.internal.Factory
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/** Versions of the Google Play services libraries on the device, by library name. */
interface PlayServicesVersions {
  fun versions(): Map<String, String>
}

/** For builds that ship without Play services: no versions. */
class NoOpPlayServicesVersions @Inject constructor() : PlayServicesVersions {
  override fun versions(): Map<String, String> = emptyMap()
}

class NoOpPlayServicesVersions_Factory : Factory<NoOpPlayServicesVersions> {
  override fun get() = newInstance()

  companion object {
    private val INSTANCE = NoOpPlayServicesVersions_Factory()
    @JvmStatic fun create() = INSTANCE
    @JvmStatic fun newInstance() = NoOpPlayServicesVersions()
  }
}
