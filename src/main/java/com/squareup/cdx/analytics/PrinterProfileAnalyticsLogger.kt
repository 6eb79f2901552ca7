package com.squareup.cdx.analytics

public interface PrinterProfileAnalyticsLogger {

  /** Logged when the Printers Home screen is viewed by the user. */
  public fun logPrintersHomeViewed()

  /** Logged when the "view supported printers" action is selected on the Printers Home Help Menu. */
  public fun logPrintersHomeHelpSupportedPrintersClicked()

  /** Logged when the "printing problems" action is selected on the Printers Home Help Menu. */
  public fun logPrintersHomeHelpTroubleshootClicked()

  /**
   * Logged when the "migrating to printer profiles" help article is selected
   * on the Printers Home Help Menu.
   */
  public fun logPrintersHomeHelpMigratingToProfilesClicked()

  /**
   * Logged when the "learn more about printer profiles" action is
   * selected on the Printers Home Help Menu.
   */
  public fun logPrintersHomeHelpLearnMoreProfilesClicked()

  /** Logged when the Printers Home "Assign Profile" action is selected for an unassigned printer. */
  public fun logPrinterAssignProfileClicked()

  /** Logged when the Printers Home "Assign Printer" action is selected for an unassigned profile. */
  public fun logProfileAssignPrinterClicked()

  /** Logged when the Printers Home "Reconnect Printer" action is selected for a profile. */
  public fun logProfileReconnectPrinterClicked()

  /**
   * Logged when the "Connect a printer" action is selected on the
   * Printers Home screen's Profile section.
   */
  public fun logConnectPrinterClicked()

  /**
   * Logged when the "Create a printer profile" action is selected on the
   * Printers Home screen's Profile section.
   */
  public fun logCreateProfileClicked()

  /** Logged when the Profile Setup screen is viewed by the user. */
  public fun logProfileSetupViewed()

  /** Logged when the save action on the Profile Setup screen is clicked. */
  public fun logProfileSetupSaveClicked()

  /** Logged when the Profile Setup Success screen is viewed by the user. */
  public fun logProfileSetupSuccessViewed()

  /** Logged when the "Finish and assign to printer" button is clicked in the Profile Setup Success screen. */
  public fun logProfileSetupSuccessAssignPrinterClicked()
  /** Logged when the "Finish without assigning to printer" button is clicked in the Profile Setup Success screen. */
  public fun logProfileSetupSuccessSkipClicked()

  /** Logged when the Assign Printer screen is viewed by the user. */
  public fun logAssignPrinterViewed()

  /** Logged when the save action on the Assign Printer screen is clicked. */
  public fun logAssignPrinterSaveClicked()

  /** Logged when a printer in the Assign Printer screen is selected. */
  public fun logAssignPrinterSelectedPrinter()

  /** Logged when the "connect a printer" action on the Assign Printer screen is clicked. */
  public fun logAssignPrinterConnectPrinterClicked()

  /** Logged when assigning a printer to a profile starts. */
  public fun logAssignPrinterToProfileStarted(origin: String)

  /** Logged when assigning a printer to a profile fails. */
  public fun logAssignPrinterToProfileFailed(origin: String, failureReason: String)

  /** Logged when assigning a printer to a profile succeeds. */
  public fun logAssignPrinterToProfileSucceeded(origin: String)

  /** Logged when the Assign Profile screen is viewed by the user. */
  public fun logAssignProfileViewed()

  /** Logged when the save action on the Assign Profile screen is clicked. */
  public fun logAssignProfileSaveClicked()

  /** Logged when the "create new printer profile" action on the Assign Profile screen is clicked. */
  public fun logAssignProfileCreateProfileClicked()

  /** Logged when the Profile Details screen is viewed by the user. */
  public fun logProfileDetailsViewed()

  /** Logged when the dismissal action on the Profile Details screen is clicked. */
  public fun logProfileDetailsDismissClicked()

  /** Logged when the profile state toggle is tapped. */
  public fun logProfileDetailsStatusToggled(
    profileId: String,
    enabled: Boolean,
  )

  /**
   * Logged when the "Edit printer profile" action is
   * selected on the Profile Details screen.
   */
  public fun logProfileDetailsEditClicked()

  /**
   * Logged when the "Assign printer" action is
   * selected on the Profile Details screen.
   */
  public fun logProfileDetailsAssignPrinterClicked()

  /**
   * Logged when the "Delete printer profile" action is
   * selected on the Profile Details screen.
   */
  public fun logProfileDetailsDeleteClicked()

  /**
   * Logged when the "Cancel" action is
   * selected on the Profile Details delete warning dialog.
   */
  public fun logProfileDetailsDeleteWarningCancel()

  /**
   * Logged when the "Delete" action is
   * selected on the Profile Details delete warning dialog.
   */
  public fun logProfileDetailsDeleteWarningDelete()

  /**
   * Logged when the "view supported printers" action is
   * selected on the Profile Details Help Menu.
   */
  public fun logProfileDetailsHelpSupportedPrintersClicked()

  /**
   * Logged when the "printing problems" action is
   * selected on the Profile Details Help Menu.
   */
  public fun logProfileDetailsHelpTroubleshootClicked()

  /**
   * Logged when the "migrating to printer profiles" action is
   * selected on the Profile Details Help Menu.
   */
  public fun logProfileDetailsHelpMigratingToProfilesClicked()

  /**
   * Logged when the "learn more about printer profiles" action is
   * selected on the Profile Details Help Menu.
   */
  public fun logProfileDetailsHelpLearnMoreProfilesClicked()

  /** Logged when the Printer Details screen is viewed by the user. */
  public fun logPrinterDetailsViewed()

  /** Logged when the dismissal action on the Printer Details screen is clicked. */
  public fun logPrinterDetailsDismissClicked()

  /** Logged when the "print test" action on the Printer Details screen is clicked. */
  public fun logPrinterDetailsPrintTestClicked()

  /**
   * Logged when the "assign profile" action is
   * selected on the Printer Details screen.
   */
  public fun logPrinterDetailsAssignProfileClicked()

  /** Logged when converting a local station to a profile and linking it to a printer starts. */
  public fun logConvertStationToProfileStarted(origin: String)

  /** Logged when converting a local station to a profile and linking it to a printer fails. */
  public fun logConvertStationToProfileFailed(origin: String, retryCount: Int, failureReason: String)

  /** Logged when converting a local station to a profile and linking it to a printer succeeds. */
  public fun logConvertStationToProfileSucceeded(origin: String, retryCount: Int)

  /** Logged when the "view print history" action on the Printer Details screen is clicked. */
  public fun logPrinterDetailsPrintHistoryViewed()

  /** Logged when the Printer Details screen for "change print width" is viewed */
  public fun logPrinterDetailsChangePrintWidthViewed()

  /** Logged when the Printer Details for "change print width" changes the print width */
  public fun logPrinterDetailsChangePrintWidth(
    changePrintWidthAnalytics: PeripheralAnalytics.ChangePrintWidthAnalytics
  )

  /**
   * Logged when the dismissal action on the Printer Details Print History
   * screen is clicked.
   */
  public fun logPrinterDetailsPrintHistoryDismissClicked()

  /** Logged when the "reprint" from the Printer Details Print History screen is clicked. */
  public fun logPrinterDetailsReprintClicked()

  /** Logged when the Matching Profiles Found screen is viewed by the user. */
  public fun logMatchingProfilesFoundViewed()

  /** Logged when the Matching Profiles Found screen "Convert station to profile" action is clicked. */
  public fun logMatchingProfilesFoundConvertStationClicked()

  /** Logged when the Matching Profiles Found screen "Delete station" action is clicked. */
  public fun logMatchingProfilesFoundDeleteStationClicked()

  /** Logged when the Matching Profiles Found screen "Assign to profile" action is clicked. */
  public fun logMatchingProfilesFoundAssignToProfileClicked()

  /** Logged when the Matching Profiles Found screen's dismissal action is clicked. */
  public fun logMatchingProfilesFoundDismissClicked()

  /**
   * Logged when we unassign a printer from the remote profile during a rollback.
   */
  public fun logUnassignPrinterFromProfileForRollbackSucceeded(profileId: String)

  /**
   * Logged when we fail to unassign a printer from the remote profile during a rollback.
   */
  public fun logUnassignPrinterFromProfileForRollbackFailed(
    profileId: String,
    failureReason: String,
  )

  /**
   * Logged when we sync the remote profile to the local station (copy cloud -> local) during a rollback.
   */
  public fun logProfileCopyToStationForRollback(profileId: String)

  /** Logged when we successfully process offline create/update profile operations in a batch. */
  public fun logApplyOfflineCreateOrUpdateProfilesSucceeded()

  /** Logged when offline create/update profile processing fails. */
  public fun logApplyOfflineCreateOrUpdateProfilesFailed(failureReason: String)

  /** Logged when offline create profile-link processing succeeds. */
  public fun logApplyOfflineCreateProfileLinksSucceeded()

  /** Logged when offline create profile-link processing fails. */
  public fun logApplyOfflineCreateProfileLinksFailed(failureReason: String)

  /** Logged when offline profile deletions are pushed successfully. */
  public fun logApplyOfflineDeleteProfilesSucceeded()

  /** Logged when offline profile deletions fail. */
  public fun logApplyOfflineDeleteProfilesFailed(failureReason: String)

  /** Logged when offline profile-link deletions are pushed successfully. */
  public fun logApplyOfflineDeleteProfileLinksSucceeded()

  /** Logged when offline profile-link deletions fail. */
  public fun logApplyOfflineDeleteProfileLinksFailed(failureReason: String)

  /** Logged when a refresh from server after offline processing succeeds. */
  public fun logFetchProfilesAfterOfflineSucceeded()

  /** Logged when a refresh from server after offline processing fails. */
  public fun logFetchProfilesAfterOfflineFailed(failureReason: String)

  /** Impression when the dupe-online-order banner is displayed. */
  public fun logDuplicateOnlineOrderBannerViewed()

  /** User dismissed the dupe-online-order banner. */
  public fun logDuplicateOnlineOrderBannerDismissed()

  /** User clicked the “troubleshoot” link in the dupe-online-order banner. */
  public fun logOnTroubleshootDupeOnlineOrder()

  /** Category ID migration is skipped because no profiles need migration. */
  public fun logCategoryIdsMigrationNotNeeded()

  /** Category ID migration succeeded. [profileIds] are the rewritten profiles. */
  public fun logCategoryIdsMigrationSuccess(profileIds: List<String>)

  /**
   * Category ID migration failed for [profileIds].
   * [failureReason] describes (a subset of) reasons for failure.
   */
  public fun logCategoryIdsMigrationFailure(
    profileIds: List<String>,
    failureReason: String,
  )

  /** Logged with the IDs of the local printers that match a single profile. */
  public fun logMultipleMatchingPrinters(localPrinterIds: List<String>)
}
