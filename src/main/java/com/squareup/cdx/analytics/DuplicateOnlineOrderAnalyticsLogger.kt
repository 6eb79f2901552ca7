/*
 * Declares the logging contract for banners and modals about duplicate online orders, shown on the
 * assign printer, assign profile, printer details, job type settings, profile setup and profile
 * details screens. The methods come in viewed, setup-guidelines-tapped, dismissed, continue and
 * cancel variants, though not every screen has all of them. Most of them pass a profileId and
 * devicesCount along with the event.
 */
package com.squareup.cdx.analytics

interface DuplicateOnlineOrderAnalyticsLogger {
  fun logAssignPrinterDuplicateOnlineOrderBannerViewed(
    profileId: String,
    devicesCount: Int
  )
  fun logAssignPrinterDuplicateOnlineOrderBannerSetupGuidelinesTapped(
    profileId: String,
    devicesCount: Int
  )

  fun logAssignPrinterDismissed(profileId: String)

  fun logAssignPrinterDuplicateOnlineOrderModalViewed(
    profileId: String,
    devicesCount: Int
  )
  fun logAssignPrinterDuplicateOnlineOrderModalContinueClicked(
    profileId: String,
    devicesCount: Int
  )
  fun logAssignPrinterDuplicateOnlineOrderModalCancelClicked(
    profileId: String,
    devicesCount: Int
  )

  /**
   * Unlike the assign-profile modal events below, the assign-profile banner and dismissal events
   * carry no profileId or device count.
   */
  fun logAssignProfileDuplicateOnlineOrderBannerViewed()
  fun logAssignProfileDuplicateOnlineOrderBannerSetupGuidelinesTapped()

  fun logAssignProfileDismissed()

  fun logAssignProfileDuplicateOnlineOrderModalViewed(
    profileId: String,
    devicesCount: Int
  )
  fun logAssignProfileDuplicateOnlineOrderModalContinueClicked(
    profileId: String,
    devicesCount: Int
  )
  fun logAssignProfileDuplicateOnlineOrderModalCancelClicked(
    profileId: String,
    devicesCount: Int
  )

  /**
   * The printer-details events also take no arguments. The profile-details banner events at the
   * end carry both values.
   */
  fun logPrinterDetailsDuplicateOnlineOrderBannerViewed()
  fun logPrinterDetailsDuplicateOnlineOrderBannerSetupGuidelinesTapped()
  fun logPrinterDetailsDuplicateOnlineOrderBannerDismissed()

  fun logJobTypeSettingsDuplicateOnlineOrderBannerSetupGuidelinesTapped(
    profileId: String,
    devicesCount: Int
  )

  fun logProfileSetupDuplicateOnlineOrderBannerSetupGuidelinesTapped(
    profileId: String,
    devicesCount: Int
  )

  fun logProfileSetupDuplicateOnlineOrderModalViewed(
    profileId: String,
    devicesCount: Int
  )
  fun logProfileSetupDuplicateOnlineOrderModalContinueClicked(
    profileId: String,
    devicesCount: Int
  )
  fun logProfileSetupDuplicateOnlineOrderModalCancelClicked(
    profileId: String,
    devicesCount: Int
  )

  fun logProfileDetailsDuplicateOnlineOrderBannerViewed(
    profileId: String,
    devicesCount: Int
  )
  fun logProfileDetailsDuplicateOnlineOrderBannerSetupGuidelinesTapped(
    profileId: String,
    devicesCount: Int
  )
  fun logProfileDetailsDuplicateOnlineOrderBannerDismissed(
    profileId: String,
    devicesCount: Int
  )
}
