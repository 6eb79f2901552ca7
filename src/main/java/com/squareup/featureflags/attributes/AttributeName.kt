/*
 * Lists the device attributes, each paired with the string key it is reported under.
 */
package com.squareup.featureflags.attributes

enum class AttributeName(val attributeKey: String) {
  IS_TABLET("isTablet"),
  BUILD_VERSION_CODE("version_code"),
  SQUID_DEVICE_TYPE("squid_device_type"),
  IS_SUPER_POS_BINARY("is_super_pos_binary")
}
