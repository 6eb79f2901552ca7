/*
 * Builds the card-entry fields that sit on CardState: the card number with its brand logo, the
 * expiration date, the CVV, the postal code and a button that switches the postal-code keyboard.
 * Each field reads its value from CardState and writes edits back to it. Edits pass through a
 * chain of transforms joined with plus before the final callback. When an entry reaches its full
 * length, the field adds the next field's focus requester to focusRequestQueue. Focus properties
 * link the fields from card number to expiration, then CVV, then postal code. When
 * config.showZipCode is false, the postal-code field and the button are not shown, and the CVV
 * field ends input with Done instead of Next.
 */
package com.squareup.ui.market.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.components.MarketIcon
import com.squareup.ui.market.components.MarketIconButton
import com.squareup.ui.market.components.core.MarketCardFormId
import com.squareup.ui.market.components.currentLocale
import com.squareup.ui.market.components.defaults.KeyboardDefaults
import com.squareup.ui.market.components.internal.MarketBorderlessField
import com.squareup.ui.market.components.internal.blockingMaxLength
import com.squareup.ui.market.components.internal.capitalize
import com.squareup.ui.market.components.internal.guardedOnValueChange
import com.squareup.ui.market.components.internal.onlyDigits
import com.squareup.ui.market.components.internal.plus
import com.squareup.ui.market.components.internal.truncatingMaxLength
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.market.core.theme.styles.MarketCardFormStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.modifiers.marketId

@Composable
internal fun CardState.CardLogoAndNumber(
  enabled: Boolean,
  onPanChange: (MarketPan) -> Unit,
  style: MarketCardFormStyle,
  modifier: Modifier = Modifier
) {
  // The gap between the logo and the number field comes from style.cardLogoMargin.
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(style.cardLogoMargin.toComposeDp()),
  ) {
    // derivedStateOf recomputes the tint only when cardIcon.icon changes. A tint is set only for
    // the CardOff icon; every other icon gets null.
    val tint by remember {
      derivedStateOf {
        if (cardIcon.icon == MarketIcons.CardOff) MarketStateColors(cardOffTint(style))
        else null
      }
    }

    MarketIcon(
      tint,
      null,
      modifier = Modifier.graphicsLayer {
        // The angle is negated for rotationY, and the same scale is used on both axes, so the logo
        // flips and resizes with cardIcon's values.
        rotationY = -cardIcon.angle
        scaleX = cardIcon.scale
        scaleY = cardIcon.scale
      }
    ) { cardIcon.icon() }

    // Select the whole number unless the user typed it in.
    val cardTextFieldValue = cardNumber.value.let {
      // When the number was not typed by the user, the whole text is selected, so the first
      // keystroke replaces all of it.
      if (panManuallyEntered) it
      else it.selectAll()
    }

    // Order matters: the max-length block and the onlyPanChars filter run first, then pan is
    // updated, and only then is completion checked, so every step sees the already-filtered value.
    MarketBorderlessField(
      modifier = Modifier
        .marketId(MarketCardFormId.Pan)
        .testTag("Pan")
        .weight(1f)
        .focusRequester(cardNumber.focusRequester)
        .focusProperties {
          // Both Next and moving down go to the expiration field.
          next = expiration.focusRequester
          down = expiration.focusRequester
        },
      label = stringResource(R.string.market_card_number),
      value = cardTextFieldValue,
      onValueChange = cardTextFieldValue.guardedOnValueChange(
        cardTextFieldValue.blockingMaxLength(brand.maxLength) +
          MarketPan.onlyPanChars +
          pan::addTextFieldValue +
          cardTextFieldValue.invokeIfCompleted(brand.maxLength) {
            // Example: if brand.maxLength is 16, the old text has 15 characters with the cursor at
            // 15, and the new text has 16, then expiration is queued for focus.
            focusRequestQueue.add(expiration.focusRequester)
          }
      ) { newValue ->
        cardNumber.value = newValue
        // The compare is against cardTextFieldValue, which may be the select-all copy. A change to
        // only the cursor or selection leaves the text the same, so it neither calls onPanChange
        // nor sets panManuallyEntered.
        val textWasChanged = cardTextFieldValue.text != newValue.text

        if (textWasChanged) {
          onPanChange(pan)
          // Once this is set, selectAll is no longer applied to the number.
          panManuallyEntered = true
        }
      },
      error = cardNumber.anyError,
      enabled = enabled,
      visualTransformation = cardVisualTransformation,
      keyboardOptions = KeyboardOptions(
        autoCorrect = false,
        keyboardType = KeyboardType.NumberPassword,
        imeAction = ImeAction.Next
      ),
      interactionSource = cardNumber.interactionSource,
      style = style.fieldStyle,
    )
  }
}

/**
 * @param onExpirationChange: Called with each new expiration value
 * @param onEmptyBackspace: Used for handling delete when field is empty
 */
@Composable
internal fun CardState.Expiration(
  enabled: Boolean,
  onExpirationChange: (TextFieldValue) -> Unit,
  onEmptyBackspace: () -> Unit,
  style: MarketCardFormStyle,
  modifier: Modifier = Modifier
) {
  // Both onValueChange and the IME Next action use this, so either one stores the value and
  // reports it.
  val onTextFieldValueChange: (TextFieldValue) -> Unit = { updatedExpiration: TextFieldValue ->
    expiration.value = updatedExpiration
    onExpirationChange(updatedExpiration)
  }
  // Input is kept to digits and blocked past 4 characters, then scrubbed by CardExpirationFormat
  // against the previous value, then checked for completion. The slash or other formatting is
  // shown only through the visual transformation. On Next, the value from
  // CardExpirationFormat.onNext is applied only if it is not null.
  MarketBorderlessField(
    modifier = modifier
      .marketId(MarketCardFormId.Expiration)
      .testTag("Expiration")
      .focusRequester(expiration.focusRequester)
      .focusProperties {
        // Up and Previous return to the card number, and Next goes to the CVV.
        up = cardNumber.focusRequester
        previous = cardNumber.focusRequester
        next = cvv.focusRequester
      }
      .onEmptyBackspace(expiration.value.text, onEmptyBackspace),
    label = stringResource(R.string.market_card_expiration),
    value = expiration.value,
    error = expiration.anyError,
    enabled = enabled,
    onValueChange = expiration.value.guardedOnValueChange(
      onlyDigits +
        expiration.value.blockingMaxLength(4) +
        CardExpirationFormat.scrub(expiration.value) +
        expiration.value.invokeIfCompleted(4) {
          // Example: the old text is "123" with the cursor at 3 and the new text is "1234", so the
          // CVV is queued for focus.
          focusRequestQueue.add(cvv.focusRequester)
        },
      onTextFieldValueChange
    ),
    interactionSource = expiration.interactionSource,
    visualTransformation = CardExpirationFormat.Transformation,
    keyboardOptions = KeyboardOptions(
      autoCorrect = false,
      keyboardType = KeyboardType.NumberPassword,
      imeAction = ImeAction.Next
    ),
    keyboardActions = KeyboardActions(
      onNext = {
        CardExpirationFormat.onNext(this, expiration.value)?.let(onTextFieldValueChange)
      }
    ),
    style = style.fieldStyle,
  )
}

/**
 * @param onCvvChange: Called when the CVV text changes
 * @param onEmptyBackspace: Used for handling delete when field is empty
 * @param onDone: Called when done input is tapped
 */
@Composable
internal fun CardState.CVV(
  enabled: Boolean,
  onCvvChange: (TextFieldValue) -> Unit,
  onEmptyBackspace: () -> Unit,
  onDone: () -> Unit,
  style: MarketCardFormStyle,
  modifier: Modifier = Modifier
) {
  // Whether the postal code is shown decides if the CVV keyboard offers Next or Done.
  val hasNextAction: Boolean = config.showZipCode
  val fieldAction =
    if (hasNextAction) createNextAction()
    else createDoneAction(onDone = onDone)

  // This uses the same select-all rule as the card number, driven by cvvManuallyEntered.
  val cvvFieldValue = if (cvvManuallyEntered) cvv.value else cvv.value.selectAll()

  MarketBorderlessField(
    modifier = modifier
      .marketId(MarketCardFormId.Cvv)
      .testTag("Cvv")
      .focusRequester(cvv.focusRequester)
      .focusProperties {
        up = cardNumber.focusRequester
        previous = expiration.focusRequester
        // Next is set only when a postal-code field exists to receive focus.
        if (hasNextAction) next = zipCode.focusRequester
      }
      .onEmptyBackspace(cvvFieldValue.text, onEmptyBackspace),
    label = stringResource(R.string.market_card_cvv),
    error = cvv.anyError,
    value = cvvFieldValue,
    enabled = enabled,
    onValueChange = cvvFieldValue.guardedOnValueChange(
      onlyDigits + cvvFieldValue.blockingMaxLength(brand.cvvLength) + cvvFieldValue.invokeIfCompleted(brand.cvvLength) {
        // When there is no postal-code field, completing the CVV moves focus nowhere.
        if (hasNextAction) focusRequestQueue.add(zipCode.focusRequester)
      },
      { newValue ->
        cvv.value = newValue
        // Only a real text change marks the CVV as manually entered and notifies the caller.
        // Cursor moves do not.
        if (cvvFieldValue.text != newValue.text) {
          cvvManuallyEntered = true
          onCvvChange(newValue)
        }
      }
    ),
    interactionSource = cvv.interactionSource,
    visualTransformation = cvvVisualTransformation,
    keyboardOptions = KeyboardOptions(
      autoCorrect = false,
      keyboardType = KeyboardType.NumberPassword,
      imeAction = fieldAction.imeAction
    ),
    keyboardActions = fieldAction.keyboardActions,
    style = style.fieldStyle,
  )
}

@Composable
internal fun CardState.ZipCode(
  enabled: Boolean,
  onZipCodeChange: (TextFieldValue) -> Unit,
  onEmptyBackspace: () -> Unit,
  onDone: () -> Unit,
  style: MarketCardFormStyle,
  modifier: Modifier = Modifier
) {

  // Returning early here draws nothing, so no postal-code field exists in the layout.
  if (!config.showZipCode) return

  val postalAction = createDoneAction(onDone = onDone)

  // The transform is remembered per current locale and rebuilt when the locale changes. It
  // capitalizes using that locale, then cuts the text to 10 characters. Unlike the other fields,
  // every change, including selection-only ones, reaches onZipCodeChange.
  val zip: (TextFieldValue) -> TextFieldValue =
    with(currentLocale()) {
      remember(this) { capitalize() + truncatingMaxLength(10) }
    }

  MarketBorderlessField(
    modifier = modifier
      .marketId(MarketCardFormId.ZipCode)
      .testTag("ZipCode")
      .focusRequester(zipCode.focusRequester)
      .focusProperties {
        up = cardNumber.focusRequester
        previous = cvv.focusRequester
      }
      .onEmptyBackspace(zipCode.value.text, onEmptyBackspace),
    label = config.zipCodeLabel.value.text,
    value = zipCode.value,
    error = zipCode.anyError,
    enabled = enabled,
    onValueChange = { newValue ->
      val newZipCode: TextFieldValue = zip(newValue)
      zipCode.value = newZipCode
      onZipCodeChange(newZipCode)
    },
    interactionSource = zipCode.interactionSource,
    placeholder = config.zipCodeHint,
    style = style.fieldStyle,
    keyboardOptions = KeyboardOptions(
      keyboardType = if (alphaKeyboard) KeyboardType.Text else KeyboardType.NumberPassword,
      imeAction = postalAction.imeAction,
      capitalization = KeyboardCapitalization.Characters,
      autoCorrect = false,
    ),
    keyboardActions = postalAction.keyboardActions,
  )
}

@Composable
internal fun CardState.ZipCodeKeyboardButton(
  enabled: Boolean,
  style: MarketCardFormStyle,
  modifier: Modifier = Modifier,
) {
  // This uses the same gate as ZipCode, so the button appears only with the postal-code field.
  if (!config.showZipCode) return

  MarketIconButton(
    modifier = modifier,
    onClick = { alphaKeyboard = !alphaKeyboard },
    enabled = enabled,
    style = style.keyboardIconButtonStyle,
    contentDescription = stringResource(
      when (alphaKeyboard) {
        // While the alphabetic keyboard is active, the description uses the numeric-keyboard
        // string, and the alphabetic one otherwise.
        true -> R.string.market_card_zipcode_keyboard_numeric
        else -> R.string.market_card_zipcode_keyboard_alpha
      }
    ),
    painter = { ZipCodeKeyboardIcon() }
  )
}

@Composable
private fun createDoneAction(
  onDone: () -> Unit
): FieldAction {
  // If there is no keyboard controller, hiding is skipped, but onDone still runs.
  val controller = LocalSoftwareKeyboardController.current
  val keyboardAction = KeyboardActions(
    onDone = {
      controller?.hide()
      onDone()
    }
  )
  return FieldAction(ImeAction.Done, keyboardAction)
}

@Composable
private fun createNextAction(): FieldAction {
  // Next uses the default keyboard actions from KeyboardDefaults.
  return FieldAction(ImeAction.Next, KeyboardDefaults.Actions())
}

/**
 * The selection covers the whole text. An active composition is widened to the full text too, and
 * a null composition stays null.
 */
private fun TextFieldValue.selectAll(): TextFieldValue = copy(
  selection = TextRange(0, text.length),
  composition = if (composition == null) null else TextRange(0, text.length)
)

private fun TextFieldValue.invokeIfCompleted(
  completedMaskLength: Int,
  onCompleted: () -> Unit
): (newValue: TextFieldValue) -> TextFieldValue = { newValue ->
  // Runs onCompleted when the old text was one character short of completedMaskLength
  // with the cursor at its end, and the new text reaches completedMaskLength.
  if (
    text.length == completedMaskLength - 1 && selection == TextRange(
      completedMaskLength - 1
    ) && newValue.text.length == completedMaskLength
  ) {
    // This fires only when the last character is typed at the end. Pasting all characters at once
    // from an empty field, or editing in the middle, does not trigger it.
    onCompleted()
  }

  newValue
}

/**
 * [Modifier] that calls [handler] when the backspace key is released while [text] is empty
 */
internal fun Modifier.onEmptyBackspace(
  text: String,
  handler: () -> Unit
): Modifier {
  return onKeyEvent {
    // Only key release counts, so one press calls the handler once. The event is consumed only
    // when the handler ran. text is the value passed at composition, so it reflects the field's
    // text before this key.
    val result = it.type == KeyEventType.KeyUp && it.key == Key.Backspace && text.isEmpty()
    if (result) {
      handler()
    }
    result
  }
}
