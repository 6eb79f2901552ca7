package com.squareup.logdriver.filtering

import com.squareup.consent.status.StatefulConsentStatus
import com.squareup.logdriver.featureflags.LogdriverFeatureFlagsProvider
import javax.inject.Inject

/** Decides, per log event (by its name), whether it may be stored and sent. */
fun interface LogFilterPolicy {
  fun isAllowed(eventName: String): Boolean
}

/** CDP events go out only with the user's consent. */
class RealCdpLogFilterPolicy @Inject constructor(
  private val consentStatus: StatefulConsentStatus,
) : LogFilterPolicy {
  override fun isAllowed(eventName: String): Boolean = consentStatus.isGranted.value
}

/** Event stream v2 events go out only with the user's consent. */
class RealEs2LogFilterPolicy @Inject constructor(
  private val consentStatus: StatefulConsentStatus,
) : LogFilterPolicy {
  override fun isAllowed(eventName: String): Boolean = consentStatus.isGranted.value
}

/** Event stream v1 events go out with the user's consent; view events only while the flag allows them. */
class RealEs1LogFilterPolicy @Inject constructor(
  private val consentStatus: StatefulConsentStatus,
  private val flags: LogdriverFeatureFlagsProvider,
) : LogFilterPolicy {
  override fun isAllowed(eventName: String): Boolean =
    consentStatus.isGranted.value && (!eventName.startsWith(VIEW_EVENT_PREFIX) || flags.shouldLogEs1ViewEvents)

  private companion object {
    const val VIEW_EVENT_PREFIX = "View"
  }
}
