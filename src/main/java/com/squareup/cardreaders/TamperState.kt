package com.squareup.cardreaders

/** The verdict of a reader's tamper check, with the texts to show if it was tampered with. */
sealed class TamperState {
  object NotTampered : TamperState()

  sealed class Tampered : TamperState() {
    /** The server could not be asked; show the app's own texts. */
    object TamperedUseDefaultStrings : Tampered()

    data class TamperedWithServerStrings(
      val title: String?,
      val description: String?,
      val warrantyUrl: String?,
    ) : Tampered()
  }
}

/** What reader initialization learned about a smart reader. */
data class ReaderProperties(
  val tamperState: TamperState,
  val firmwareVersion: String,
  val serialNumber: String,
)
