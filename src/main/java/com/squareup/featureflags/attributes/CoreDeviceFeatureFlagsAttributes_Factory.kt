/*
 * Builds CoreDeviceFeatureFlagsAttributes from providers of the device, the build info and
 * isSuperPosBinary. Each get resolves all three providers and returns a new instance.
 */
package com.squareup.featureflags.attributes

import com.squareup.util.Device
import com.squareup.util.PosBuild
import dagger.internal.Factory
import java.util.Optional
import javax.inject.Provider

class CoreDeviceFeatureFlagsAttributes_Factory(
  private val device: Provider<Device>,
  private val posBuild: Provider<PosBuild>,
  private val isSuperPosBinary: Provider<Optional<Boolean>>,
) : Factory<CoreDeviceFeatureFlagsAttributes> {
  override fun `get`(): CoreDeviceFeatureFlagsAttributes =
    newInstance(device.get(), posBuild.get(), isSuperPosBinary.get())

  companion object {
    @JvmStatic
    fun create(
      device: Provider<Device>,
      posBuild: Provider<PosBuild>,
      isSuperPosBinary: Provider<Optional<Boolean>>,
    ): CoreDeviceFeatureFlagsAttributes_Factory = CoreDeviceFeatureFlagsAttributes_Factory(device, posBuild, isSuperPosBinary)

    @JvmStatic
    fun newInstance(device: Device, posBuild: PosBuild, isSuperPosBinary: Optional<Boolean>): CoreDeviceFeatureFlagsAttributes =
      CoreDeviceFeatureFlagsAttributes(device, posBuild, isSuperPosBinary)
  }
}
