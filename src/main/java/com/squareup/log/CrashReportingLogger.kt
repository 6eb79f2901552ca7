/*
 * Fills a crash report with app, install, device, session and UI details gathered when the report
 * is made. Most values are read fresh on each call through the injected providers and services.
 * installationId, userAgent and startUptimeMs are fixed when the logger is built.
 */
package com.squareup.log

import android.app.Application
import android.content.res.Resources
import android.os.SystemClock
import com.squareup.crash.CrashMetadata
import com.squareup.crash.MortarScopeHierarchy
import com.squareup.crash.StartUptime
import com.squareup.crash.ViewHierarchy
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.firebase.versions.PlayServicesVersions
import com.squareup.http.useragent.UserAgent
import com.squareup.identifiers.AppIdentifiers
import com.squareup.log.touch.ActivityTouchEventsInterceptor
import com.squareup.settings.InstallationId
import com.squareup.thread.Main
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.util.Device
import javax.inject.Inject
import javax.inject.Provider

/** Adds the device, install, session and screen details to every crash report. */
class CrashReportingLogger @Inject constructor(
  private val resources: Resources,
  @MortarScopeHierarchy private val mortarScopeHierarchy: Provider<String>,
  @ViewHierarchy private val viewHierarchy: Provider<String>,
  private val device: Device,
  private val application: Application,
  @InstallationId private val installationId: String,
  @UserAgent private val userAgent: String,
  @StartUptime private val startUptimeMs: Long,
  private val deviceIdProvider: DeviceIdProvider,
  private val playServicesVersions: PlayServicesVersions,
  private val countryCodeProvider: CrashReportingCountryCodeProvider,
  private val merchantTokenProvider: CrashReportingMerchantTokenProvider,
  private val personTokenProvider: CrashReportingPersonTokenProvider,
  private val activityTouchEventsInterceptor: ActivityTouchEventsInterceptor,
  @Main private val threadEnforcer: ThreadEnforcer,
  private val appIdentifiers: AppIdentifiers,
) : CrashMetadata.Client {
  override fun addCrashMetadata(metadata: CrashMetadata) {
    // Example: a userAgentId of "X" in package com.example.app gives "X (com.example.app)".
    metadata["app"] = "${appIdentifiers.userAgentId} (${application.packageName})"
    metadata["installation_id"] = installationId
    metadata["device_id"] = deviceIdProvider.getDeviceId().id
    metadata["user_agent"] = userAgent
    // Uptime elapsed since startUptimeMs; a start of 10000 and a now of 25500 give "15500".
    // SystemClock.uptimeMillis stops during deep sleep, so this can be less than wall-clock time.
    metadata["uptime_since_start_ms"] = (SystemClock.uptimeMillis() - startUptimeMs).toString()
    metadata["screen_size"] = device.screenSize.value.name
    metadata["configuration"] = resources.configuration.toString()
    // These three providers return nullable Strings, which are stored as returned, null included.
    metadata["country_code"] = countryCodeProvider.countryCode()
    metadata["merchant_token"] = merchantTokenProvider.merchantToken()
    metadata["person_token"] = personTokenProvider.personToken()
    metadata["last_touch"] = activityTouchEventsInterceptor.lastTouch
    // Adds one entry per library from versions(), keyed with a play_services_ prefix; library
    // "base" gives the key "play_services_base".
    playServicesVersions.versions().forEach { (library, version) -> metadata["play_services_$library"] = version }
    // The Mortar scopes are read on any thread, unlike the views below.
    metadata["mortar_scopes"] = mortarScopeHierarchy.get()
    // Views may only be walked on the main thread; a crash elsewhere reports without them.
    if (threadEnforcer.isTargetThread()) metadata["view_hierarchy"] = viewHierarchy.get()
  }
}
