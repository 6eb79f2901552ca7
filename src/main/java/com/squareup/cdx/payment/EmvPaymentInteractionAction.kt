package com.squareup.cdx.payment

import com.squareup.cardreader.EmvApplication
import com.squareup.cardreader.PaymentAccountType

/** Actions specifically for the EMV payment processor. **/
sealed interface EmvPaymentInteractionAction : InteractionActionApi {

  /**
   * Selects an [EmvApplication] to be used for the transaction. Valid during a [ChooseApplication]
   * interaction.
   */
  data class ChooseApplication(
    val application: EmvApplication,
  ) : EmvPaymentInteractionAction

  /**
   * Selects an [PaymentAccountType] to be used for the transaction. Valid during a [ChooseAccount]
   * interaction.
   */
  data class ChooseAccount(
    val account: PaymentAccountType,
  ) : EmvPaymentInteractionAction

  /**
   * Submits serialized responses for processing an ARPC in regards to the authorization request.
   * Once received, the LCR will continue processing the card data with whatever response data was
   * submitted. Valid during an [AuthorizeWithResponseData] interaction.
   */
  data class AuthorizeWithResponseData(
    val data: List<Byte>,
  ) : EmvPaymentInteractionAction

  /**
   * The user pressed a digit during a PIN processing interaction. Valid during a
   * [EmvPaymentProcessingInteraction.ProcessPinId].
   */
  data class OnPinDigitEntered(
    val digit: Int,
  ) : EmvPaymentInteractionAction

  /* The PIN processing interaction reached a point where the user need to submit the PIN. Valid
   * during a [EmvPaymentProcessingInteraction.ProcessPinId].
   */
  object SubmitPinBlock : EmvPaymentInteractionAction

  /**
   * Reset the pin being entered during a PIN processing interaction. Valid during a
   * [EmvPaymentProcessingInteraction.ProcessPinId].
   */
  object OnPinPadReset : EmvPaymentInteractionAction

  /**
   * Bypass the pin step. i.e. pressed the bypass button. Valid during a
   * [EmvPaymentProcessingInteraction.ProcessPinId].
   */
  object OnPinBypass : EmvPaymentInteractionAction

  /**
   * Action containing the ciphered PIN block and the card data to decipher it.
   *
   * The client using the ECR wouldn't know the actual PAN of the card so it needs to provide card
   * input from the PINpad via this action.
   */
  data class EncryptEcrPin(val pinblock: ByteArray, val pseudoPanblock: ByteArray) :
    EmvPaymentInteractionAction {
    /**
     * Arrays compare by reference, so equality is defined by the contents of both blocks; two
     * actions holding equal bytes in separate arrays are equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as EncryptEcrPin

      if (!pinblock.contentEquals(other.pinblock)) return false
      if (!pseudoPanblock.contentEquals(other.pseudoPanblock)) return false
      return true
    }

    /**
     * Uses content hashes so that equal instances, under the content-based equals, also hash
     * equally. The 31 multiplier mixes the two block hashes.
     */
    override fun hashCode(): Int {
      var result = pinblock.contentHashCode()
      result = 31 * result + pseudoPanblock.contentHashCode()
      return result
    }

    /**
     * Prints the array contents instead of the default array identity string.
     */
    override fun toString(): String {
      return "EncryptEcrPin(pinblock=${pinblock.contentToString()}, " +
        "pseudoPanblock=${pseudoPanblock.contentToString()})"
    }
  }

  /**
   * Action containing the ciphered PAN block to decipher from the ECR, it can be any ciphered PAN
   * returned in response to an authorization request.
   */
  data class ExtractEcrPan(val authorizationData: ByteArray) : EmvPaymentInteractionAction {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ExtractEcrPan

      return authorizationData.contentEquals(other.authorizationData)
    }

    override fun hashCode(): Int = authorizationData.contentHashCode()
  }
}
