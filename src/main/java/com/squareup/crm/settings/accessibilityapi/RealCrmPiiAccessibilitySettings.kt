package com.squareup.crm.settings.accessibilityapi

import com.squareup.settings.server.Features
import javax.inject.Inject
import javax.inject.Qualifier
import shadow.com.f2prateek.rx.preferences2.Preference

/** The stored "read customer PII aloud to accessibility services" choice. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class ReadPiiForAccessibilityPref

/** Keeps the setting in its preference; nothing is shared until the seller opts in. */
class RealCrmPiiAccessibilitySettings @Inject constructor(
  @ReadPiiForAccessibilityPref private val readPiiForAccessibilityPref: Preference<Boolean>,
  @Suppress("unused") private val features: Features,
) : CrmPiiAccessibilitySettings {
  override fun isPiiAccessibilityEnabled(): Boolean = readPiiForAccessibilityPref.get()

  override fun upsertPIIAccessibilitySetting(isPiiAccessibilityEnabled: Boolean) {
    readPiiForAccessibilityPref.set(isPiiAccessibilityEnabled)
  }
}
