/*
 * Supplies three device attributes used for feature flag targeting: whether the screen is a
 * tablet, the register build version code, and whether this is a super POS binary. The class is
 * bound in the app scope under the CoreDeviceAttributes qualifier. Callers read the attribute set
 * through the getter each time they need it.
 */
package com.squareup.featureflags.attributes

import com.squareup.dagger.AppScope
import com.squareup.util.Device
import com.squareup.util.IsSuperPosBinary
import com.squareup.util.PosBuild
import java.util.Optional
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Provides core device specific additional feature attributes.
 */
@ContributesBinding(AppScope::class)
@CoreDeviceAttributes
class CoreDeviceFeatureFlagsAttributes @Inject constructor(
  device: Device,
  posBuild: PosBuild,
  @IsSuperPosBinary
  val isSuperPosBinary: Optional<Boolean>
) : AdditionalDeviceAttributes {
  /**
   * Keeps the screen size source itself rather than a snapshot, so the getter can convert its
   * current value to the tablet flag.
   */
  private val isTablet = device.screenSize
  /**
   * Unlike the screen size, the version code is read only once, at construction.
   */
  private val versionCode = posBuild.registerVersionCode

  /**
   * Builds a new set of three attributes on every access; when the super POS binary value is
   * absent, the attribute is reported as false.
   */
  override val additionalAttributes: Set<AdditionalFeatureAttribute<*>>
    get() =
      setOf(
          // The screen size is read on every access, since it can change at runtime.
          AdditionalFeatureAttribute.BooleanAttribute(
              AttributeName.IS_TABLET, isTablet.value.isTablet()
          ), AdditionalFeatureAttribute.IntAttribute(
              AttributeName.BUILD_VERSION_CODE, versionCode
          ),
          AdditionalFeatureAttribute.BooleanAttribute(
              AttributeName.IS_SUPER_POS_BINARY, isSuperPosBinary.orElse(false)
          )
      )
}
