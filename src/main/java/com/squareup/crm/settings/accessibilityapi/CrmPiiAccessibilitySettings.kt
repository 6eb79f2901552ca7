package com.squareup.crm.settings.accessibilityapi

/**
 * Accessibility service related CRM local state.
 */
interface CrmPiiAccessibilitySettings {

  /**
   * @return [Boolean] value indicating if the accessibility service setting is enabled.
   */
  fun isPiiAccessibilityEnabled(): Boolean

  /**
   * Saves user's preference for accessibility service.
   *
   * @param isPiiAccessibilityEnabled set accessibility service preference.
   */
  fun upsertPIIAccessibilitySetting(isPiiAccessibilityEnabled: Boolean)
}
