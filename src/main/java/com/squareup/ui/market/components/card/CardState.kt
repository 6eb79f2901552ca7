package com.squareup.ui.market.components.card

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import com.squareup.ui.market.components.MarketCardFormConfig
import com.squareup.ui.market.components.internal.collectHasBeenFocusedAsState
import com.squareup.ui.market.components.internal.rememberFocusRequestQueue

/**
 * The pan is built only once, because the remember has no keys, so a later change to lastDigits or
 * brand has no effect.
 */
@Composable
fun rememberSwipedCardState(
  config: MarketCardFormConfig,
  lastDigits: String,
  brand: MarketBrand,
  initialExpiration: TextFieldValue = TextFieldValue(),
  initialZipCode: TextFieldValue = TextFieldValue()
) = remember {
  // Only the last digit group is shown. For example, groups 4,4,4,4 with lastDigits "1234" give
  // twelve zeros followed by "1234".
  val visibleDigitsCount = brand.digitGroups.last()
  val fittedLastDigits = lastDigits.fitInto(visibleDigitsCount)
  val maskedDigitsCount = brand.digitGroups.sum() - visibleDigitsCount
  MarketPan("0".repeat(maskedDigitsCount) + fittedLastDigits)
}.let {
  // A swiped card starts as not manually entered, with a zero CVV of the brand's length and a
  // fixed brand guess.
  rememberCardState(
      config = config,
      pan = it,
      initialPanManuallyEntered = false,
      initialCvvManuallyEntered = false,
      initialExpiration = initialExpiration,
      initialCvv = TextFieldValue("0".repeat(brand.cvvLength)),
      initialZipCode = initialZipCode,
      guessBrand = { brand }
  )
}

/**
 * Pads on the left with zeros or keeps the rightmost characters. For example, "123" into 4 gives
 * "0123", and "123456" into 4 gives "3456".
 */
private fun String.fitInto(
  requiredLength: Int
): String = when {
  this.length == requiredLength -> this
  this.length < requiredLength -> "0".repeat(requiredLength - this.length) + this
  else -> this.substring(this.length - requiredLength)
}

/**
 * Provides a memoized [rememberCardState] that creates a [CardState] containing the necessary state
 * values to support it.
 *
 * @param initialPanManuallyEntered optional flag to indicate whether the card is being created from
 * a manually entered or swiped card.
 * @param initialExpiration optional value to initialize expiration input.
 * @param initialCvv optional value to initialize CVC input.
 * @param guessBrand callback to be invoked for brand guessing when there is not enough information
 * to determine the brand from the pan.
 */
@Composable
fun rememberCardState(
  config: MarketCardFormConfig,
  pan: MarketPan = MarketPan(),
  initialPanManuallyEntered: Boolean = true,
  initialCvvManuallyEntered: Boolean = true,
  initialExpiration: TextFieldValue = TextFieldValue(),
  initialCvv: TextFieldValue = TextFieldValue(),
  initialZipCode: TextFieldValue = TextFieldValue(),
  guessBrand: (CharSequence) -> MarketBrand
): CardState {
  val focusRequestQueue = rememberFocusRequestQueue()

  val cardNumberInput = rememberFieldState(TextFieldValue(pan.substitutionString()))
  val expirationInput = rememberFieldState(initialExpiration)
  val cvvInput = rememberFieldState(initialCvv)
  val zipCodeInput = rememberFieldState(initialZipCode)

  // The card state is remembered with remember, not rememberSaveable.
  val cardState = remember {
    CardState(
        config = config,
        initialPanManuallyEntered = initialPanManuallyEntered,
        initialCvvManuallyEntered = initialCvvManuallyEntered,
        pan = pan,
        cardNumberState = cardNumberInput,
        expirationState = expirationInput,
        cvvState = cvvInput,
        zipCodeState = zipCodeInput,
        guessBrand = guessBrand,
        focusRequestQueue = focusRequestQueue
    )
  }

  // This runs on every recomposition, not just when the state is created.
  cardState.UpdateAnimationState()

  return cardState
}

/**
 * Gets a remembered [FieldState].
 */
@Composable
fun rememberFieldState(
  initialValue: TextFieldValue,
  initialHasBeenVisited: Boolean = initialValue.text.isNotEmpty()
): FieldState {
  // One source feeds both focus flags and the FieldState, so they stay in step.
  val interactionSource = remember { MutableInteractionSource() }
  val isFocused = interactionSource.collectIsFocusedAsState()
  val hasBeenFocused = interactionSource.collectHasBeenFocusedAsState(initialHasBeenVisited)

  // The text field state is remembered with remember, not rememberSaveable.
  return remember {
    FieldState(
        interactionSource = interactionSource,
        initialValue = initialValue,
        isFocused = isFocused,
        hasBeenFocused = hasBeenFocused
    )
  }
}
