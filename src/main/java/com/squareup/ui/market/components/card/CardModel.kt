package com.squareup.ui.market.components.card

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.squareup.ui.market.components.MarketCardFormConfig
import com.squareup.ui.market.components.internal.FocusRequestQueue
import com.squareup.ui.market.components.internal.TextFilter
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.theme.styles.MarketCardFormStyle
import com.squareup.ui.market.icons.MarketIcon
import com.squareup.ui.market.icons.MarketIcons

/** A card brand: how its number is grouped and how long its CVV is. */
data class MarketBrand(val digitGroups: List<Int>, val cvvLength: Int, val icon: MarketIcon) {
  val maxLength: Int get() = digitGroups.sum()
}

/** The card number being entered. */
@Stable
class MarketPan(digits: String = "") {
  var digits: String by mutableStateOf(digits)
    private set

  /** The text the number field shows for this number. */
  fun substitutionString(): String = digits

  /** Takes the field's new text as the number and passes the value on. */
  fun addTextFieldValue(value: TextFieldValue): TextFieldValue {
    digits = value.text
    return value
  }

  companion object {
    /** Keeps only the characters a card number can hold (digits). */
    val onlyPanChars: TextFilter = com.squareup.ui.market.components.internal.onlyDigits
  }
}

/** One input of the form: its text, focus and error. */
@Stable
class FieldState(
  val interactionSource: MutableInteractionSource,
  initialValue: TextFieldValue,
  private val isFocused: State<Boolean>,
  private val hasBeenFocused: State<Boolean>,
) {
  var value: TextFieldValue by mutableStateOf(initialValue)
  val focusRequester = FocusRequester()
  private var formatError: () -> Boolean by mutableStateOf({ false })

  /** Sets the check that says the text is malformed. */
  fun setFormatErrorBlock(block: () -> Boolean) {
    formatError = block
  }

  /** A malformed text is an error once the field has been visited and left. */
  val anyError: Boolean by derivedStateOf { hasBeenFocused.value && !isFocused.value && formatError() }
}

/** The icon shown next to the number and its flip animation (angle in degrees, scale). */
@Stable
class CardIconState(icon: MarketIcon) {
  var icon: MarketIcon by mutableStateOf(icon)
  var angle: Float by mutableFloatStateOf(0f)
  var scale: Float by mutableFloatStateOf(1f)
}

@Stable
class CardState(
  val config: MarketCardFormConfig,
  initialPanManuallyEntered: Boolean,
  initialCvvManuallyEntered: Boolean,
  val pan: MarketPan,
  cardNumberState: FieldState,
  expirationState: FieldState,
  cvvState: FieldState,
  zipCodeState: FieldState,
  private val guessBrand: (CharSequence) -> MarketBrand,
  val focusRequestQueue: FocusRequestQueue,
) {
  val cardNumber = cardNumberState
  val expiration = expirationState
  val cvv = cvvState
  val zipCode = zipCodeState
  var panManuallyEntered by mutableStateOf(initialPanManuallyEntered)
  var cvvManuallyEntered by mutableStateOf(initialCvvManuallyEntered)
  var alphaKeyboard by mutableStateOf(false)

  val brand: MarketBrand by derivedStateOf { guessBrand(cardNumber.value.text) }
  val cardIcon = CardIconState(if (cardNumber.value.text.isEmpty()) MarketIcons.CardOff else brand.icon)

  /** Spaces the digits in the brand's groups ("4111 1111 1111 1111"). */
  val cardVisualTransformation = VisualTransformation { text ->
    val breaks = brand.digitGroups.runningReduce(Int::plus).dropLast(1).toSet()
    val out = buildString {
      text.text.forEachIndexed { i, c ->
        if (i in breaks) append(' ')
        append(c)
      }
    }
    TransformedText(AnnotatedString(out), object : OffsetMapping {
      override fun originalToTransformed(offset: Int) = offset + breaks.count { it < offset }
      override fun transformedToOriginal(offset: Int): Int {
        var original = offset
        breaks.sorted().forEachIndexed { n, b -> if (offset > b + n) original-- }
        return original.coerceIn(0, text.length)
      }
    })
  }

  /** A CVV filled in for the user (swiped card) is masked. */
  val cvvVisualTransformation = VisualTransformation { text ->
    if (cvvManuallyEntered) TransformedText(text, OffsetMapping.Identity)
    else TransformedText(AnnotatedString("•".repeat(text.length)), OffsetMapping.Identity)
  }

  /** Flips the icon to the new brand's (or to "no card" while empty) when it changes. */
  @Composable
  fun UpdateAnimationState() {
    val target = if (cardNumber.value.text.isEmpty()) MarketIcons.CardOff else brand.icon
    LaunchedEffect(target) {
      if (cardIcon.icon == target) return@LaunchedEffect
      val angle = Animatable(0f)
      angle.animateTo(90f, tween(100)) { cardIcon.angle = value }
      cardIcon.icon = target
      angle.animateTo(0f, tween(100)) { cardIcon.angle = value }
    }
  }
}

/** The keyboard's action for a field and what it does. */
data class FieldAction(val imeAction: ImeAction, val keyboardActions: KeyboardActions)

/** The expiry field: four digits MMYY shown as "MM/YY". */
object CardExpirationFormat {
  /** A first digit above 1 can only be a one-digit month: it becomes "0d". */
  fun scrub(old: TextFieldValue): TextFilter = { new ->
    if (old.text.isEmpty() && new.text.length == 1 && new.text[0] in '2'..'9') {
      new.copy(text = "0" + new.text, selection = TextRange(2))
    } else new
  }

  val Transformation = VisualTransformation { text ->
    val out = if (text.length > 2) text.text.substring(0, 2) + "/" + text.text.substring(2) else text.text
    TransformedText(AnnotatedString(out), object : OffsetMapping {
      override fun originalToTransformed(offset: Int) = if (offset > 2) offset + 1 else offset
      override fun transformedToOriginal(offset: Int) = (if (offset > 2) offset - 1 else offset).coerceAtMost(text.length)
    })
  }

  /** "Next" on a one-digit month pads it ("5" becomes "05"); otherwise moves focus on. */
  fun onNext(scope: KeyboardActionScope, value: TextFieldValue): TextFieldValue? {
    scope.defaultKeyboardAction(ImeAction.Next)
    return if (value.text.length == 1 && value.text[0] != '0') TextFieldValue("0" + value.text, TextRange(2)) else null
  }
}

/** The tint of the "no card" icon: the field's disabled text colour. */
fun cardOffTint(style: MarketCardFormStyle): MarketColor = style.fieldStyle.textStateColors.disabled
