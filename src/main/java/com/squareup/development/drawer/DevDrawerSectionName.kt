/*
 * Lists the dev drawer's sections, each paired with the display label held in value; the order of
 * declaration sets each entry's ordinal.
 */
package com.squareup.development.drawer

enum class DevDrawerSectionName(val value: String) {
  APP_INFO("App info"),
  NETWORK("Network"),
  FEATURES("Features"),
  LEAK_CANARY("Leak Canary"),
  ANALYTICS("Analytics"),
  NAVIGATION("Navigation"),
  PICASSO("Picasso"),
  PUSH("Push"),
  BUILD_INFO("Build information"),
  CAPTCHA("Captcha"),
  T3_BARCODE_SCANNER("T3 Barcode Scanner"),
  MULTI_MODE("Multi Mode"),
  CRASH_REPORTER("Crash Reporter"),
  RETAIL_SUBSCRIPTION("Retail Subscription")
}
