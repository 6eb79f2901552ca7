package com.squareup.cardreaders

import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.ReaderError
import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.cardreader.UserInteractionFeatureMessage
import io.reactivex.Observable

/** A card reader the app knows about, in the state it is in. */
sealed class Cardreader {
  abstract val identifier: CardreaderIdentifier

  sealed class Connected : Cardreader() {
    abstract val type: CardreaderType
    abstract val interactionReadiness: InteractionReadiness

    /** A connected reader that runs the reader library (smart reader). */
    data class ConnectedSmart(
      override val identifier: CardreaderIdentifier,
      override val type: CardreaderType,
      override val interactionReadiness: InteractionReadiness,
      val batteryState: BatteryState,
      val fwupState: FirmwareUpdateReadiness,
      val errors: Set<ReaderError>,
      val cardreaderFeatures: CardreaderFeatures,
      private val messenger: SingleCardreaderMessenger,
      /** The serial number the reader reported while it was set up. */
      val serialNumber: String? = null,
    ) : Connected() {
      /** Everything the reader answers. */
      val messages: Observable<ReaderOutput> get() = messenger.responses

      fun sendMessage(message: ReaderInput) = messenger.send(message)

      /** Makes the reader blink so the seller can tell which one it is. */
      fun identify() = sendMessage(UserInteractionFeatureMessage.IdentifyReader)
    }
  }
}
