/*
 * Renders a phone number input made of a flag button, which opens a searchable country list, and a
 * borderless digits field, and turns the entered digits into a formatted national number.
 * MarketPhoneNumberField holds the dropdown state, the search text and the filtered, sorted region
 * list, and passes them to PhoneNumberForm, which lays out the row and hosts DropdownContent in
 * the dropdown. Picking a row writes state.selectedLocale, from which the selected region is
 * derived; a LaunchedEffect then re-cleans the stored value for that region. The field value lives
 * in state.fieldState, which formattedNumber reads together with selectedLocale to build a
 * libphonenumber number.
 */
package com.squareup.ui.market.components.phonenumber

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.components.DropdownButtonLayout
import com.squareup.ui.market.components.MarketFieldContainer
import com.squareup.ui.market.components.MarketLabel
import com.squareup.ui.market.components.MarketRow
import com.squareup.ui.market.components.MarketSearchField
import com.squareup.ui.market.components.card.onEmptyBackspace
import com.squareup.ui.market.components.core.MarketPhoneNumberFieldId
import com.squareup.ui.market.components.defaults.KeyboardDefaults
import com.squareup.ui.market.components.iconButtonStyle
import com.squareup.ui.market.components.internal.DropdownState
import com.squareup.ui.market.components.internal.MarketBorderlessField
import com.squareup.ui.market.components.internal.WidthAwareContainerDropdown
import com.squareup.ui.market.components.labelStyle
import com.squareup.ui.market.core.text.font.MarketFontSize
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.mappings.phoneNumberFieldStyle
import com.squareup.ui.market.core.theme.styles.MarketIconButtonStyle
import com.squareup.ui.market.core.theme.styles.MarketLabelStyle
import com.squareup.ui.market.core.theme.styles.MarketPhoneNumberFieldStyle
import com.squareup.ui.market.core.theme.styles.RectangleStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.indication.VisualIndicationState
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.modifiers.marketId
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.theme.marketStylesheet
import java.util.Locale

/**
 * Shared defaults for the Market phone number field.
 */
public object MarketPhoneNumberField {
    /**
     * Phone keyboard with a Done action; this is the default for keyboardOptions of
     * MarketPhoneNumberField.
     */
    val DefaultKeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    )

    enum class DropdownState {
        Open, Closed;

        /** Toggles between [Open] and [Closed]. */
        operator fun not() = when (this) {
            Open -> Closed
            Closed -> Open
        }
    }
}

/**
 * Phone number field with a dropdown to pick the country of the number.
 *
 * @param state hosts all the state that needs to be read from
 * and propagated to the phone number field
 */
@Composable
public fun MarketPhoneNumberField(
  state: PhoneNumberState,
  modifier: Modifier = Modifier,
  onEmptyBackspace: () -> Unit = {},
  enabled: Boolean = true,
  keyboardOptions: KeyboardOptions = MarketPhoneNumberField.DefaultKeyboardOptions,
  keyboardActions: KeyboardActions = KeyboardDefaults.Actions(),
  style: MarketPhoneNumberFieldStyle = MarketContext.marketStylesheet.phoneNumberFieldStyle(),
) {
  // Combines the field's interaction source, enabled flag and error flag into one state that
  // drives the focused background and the field's look.
  val visualIndicationState = rememberVisualIndicationState(
    interactionSource = state.fieldState.interactionSource,
    isEnabled = enabled,
    hasError = state.fieldState.anyError,
  )
  // Saved across configuration changes, so an open dropdown stays open after rotation; searchText
  // below uses plain remember and resets instead.
  var dropDownState by rememberSaveable { mutableStateOf(DropdownState.Closed) }
  var searchText by remember { mutableStateOf(TextFieldValue()) }
  // Derived from state.selectedLocale, which a row click writes; it drives the flag, the calling
  // code label, the hint and the formatting.
  val selectedRegion by remember { derivedStateOf { Region(locale = state.selectedLocale) } }
  // Keeps regions whose display name contains the search text, ignoring case, then sorts by that
  // name; an empty search text matches every region, and with English names "ger" keeps both
  // Germany and Algeria.
  val regions by remember {
    derivedStateOf {
      supportedRegions
      .filter { it.displayName.contains(searchText.text, ignoreCase = true) }
        .sortedBy { it.displayName }
    }
  }

  // Runs on first composition and on each region change, stripping non-digits and a leading
  // calling code of the new region: with text "4420" and a switch to a region with code 44, the
  // value becomes "20".
  LaunchedEffect(selectedRegion) {
    state.fieldState.value = state.fieldState.value.cleanInput(selectedRegion)
  }

  // The message is handed to the container only while fieldState reports an error; otherwise null
  // is passed.
  val errorText = stringResource(R.string.market_phone_number_error_text)
  MarketFieldContainer(
    errorText = if (state.fieldState.anyError) errorText else null,
  ) {
    // Arguments are positional and must follow PhoneNumberForm's parameter order; the two lambdas
    // write back into the local dropdown and search state.
    PhoneNumberForm(
      dropDownState, {
        dropDownState = it
      }, style, searchText, {
        searchText = it
      }, regions, state, modifier, visualIndicationState, enabled, onEmptyBackspace, selectedRegion,
      keyboardOptions, keyboardActions
    )
  }
}

@Composable
private fun DropdownContent(
  style: MarketPhoneNumberFieldStyle,
  searchText: TextFieldValue,
  onSearchTextChange: (TextFieldValue) -> Unit,
  regions: List<Region>,
  state: PhoneNumberState,
  onDropdownStateChange: (DropdownState) -> Unit,
) {
  // Holds the search field, then one row per filtered region keyed by country code; keys stay
  // unique because libphonenumber returns the region codes as a set.
  LazyColumn(modifier = Modifier.padding(style.dropdownPadding.toComposePaddingValues())) {
    item {
      MarketSearchField(
        value = searchText,
        onValueChange = onSearchTextChange,
      )
    }
    items(count = regions.size, key = { regions[it].locale.country }) { index ->
      val region = regions[index]
      // A click writes the new locale into the shared state before closing the dropdown; the
      // derived region change then triggers the value cleanup in MarketPhoneNumberField.
      MarketRow(
        text = region.displayName,
        onClick = {
          state.selectedLocale = region.locale
          onDropdownStateChange(DropdownState.Closed)
        },
      )
    }
  }
}

@Composable
private fun PhoneNumberForm(
  dropDownState: DropdownState,
  onDropDownStateChanged: (DropdownState) -> Unit,
  style: MarketPhoneNumberFieldStyle,
  searchText: TextFieldValue,
  onSearchTextChanged: (TextFieldValue) -> Unit,
  regions: List<Region>,
  state: PhoneNumberState,
  modifier: Modifier,
  visualIndicationState: VisualIndicationState,
  enabled: Boolean,
  onEmptyBackspace: () -> Unit,
  selectedRegion: Region,
  keyboardOptions: KeyboardOptions,
  keyboardActions: KeyboardActions
) {
  val isDropdownOpen = dropDownState == DropdownState.Open
  // Given, in order, the current dropdown state, a lambda that flips it, one that closes it and
  // the region list content; the trailing block is the field row.
  WidthAwareContainerDropdown(
    dropDownState,
    { onDropDownStateChanged(dropDownState.not()) },
    { onDropDownStateChanged(DropdownState.Closed) },
    {
      DropdownContent(
        style = style, searchText = searchText, onSearchTextChange = onSearchTextChanged,
        regions = regions, state = state,
        onDropdownStateChange = { onDropDownStateChanged(it) }
      )
    },
  ) {
    // The background switches between the focused and normal rectangle styles through
    // currentBackground.
    Row(
      modifier = modifier
        .marketId(MarketPhoneNumberFieldId)
        .background(style.backgroundStyle.currentBackground(visualIndicationState), visualIndicationState)
        .padding(style.containerPadding.toComposePaddingValues()),
      horizontalArrangement = Arrangement.spacedBy(style.iconNumberSpacing.toComposeDp()),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Shows the selected region's flag and flips the dropdown on click, the same as the
      // dropdown's own toggle lambda.
      MarketLabelDropdownButton(
        label = selectedRegion.locale.flagEmoji(),
        open = isDropdownOpen,
        onClick = { onDropDownStateChanged(dropDownState.not()) },
        fontSize = MarketFontSize(style.flagSize),
        enabled = enabled,
        style = style.iconStyle
      )

      // With calling code 44, pasting "+44 20 7946" stores "207946", while typing "020 7946"
      // stores "0207946".
      MarketBorderlessField(
        label = stringResource(R.string.market_phone_number_label),
        value = state.fieldState.value,
        // Only a number given in international form loses its calling code; typed digits stay.
        onValueChange = {
          state.fieldState.value = if (it.text.startsWith("+")) it.cleanInput(selectedRegion) else it.copy(text = it.text.filter(Char::isDigit))
        },
        modifier = Modifier
          .focusRequester(state.fieldState.focusRequester)
          .onEmptyBackspace(state.fieldState.value.text, onEmptyBackspace),
        placeholder = getPhoneNumberHint(selectedRegion),
        enabled = enabled,
        leadingContent = {
          MarketLabel(text = "+${selectedRegion.phoneNumberExample.countryCode}")
        },
        interactionSource = state.fieldState.interactionSource,
        style = style.fieldStyle,
        isDropdownOpen = isDropdownOpen,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = MarketPhoneNumberVisualTransformation(selectedRegion)
      )
    }
  }
}

/**
 * Formats the selected locale's calling code and the field digits in national form; returns null
 * when the text is empty or too long to fit a Long.
 */
public val PhoneNumberState.formattedNumber: String?
  get() {
    val phoneNumber = Phonenumber.PhoneNumber()
    phoneNumber.setCountryCode(selectedLocale.getCountryCallingPrefixNumber())
    // Parsing as a Long drops leading zeros, so "0612" becomes 612; setLeadingZeros puts them back
    // where the region keeps them.
    val nationalNumber = fieldState.value.text.toLongOrNull() ?: return null
    phoneNumber.setNationalNumber(nationalNumber)
    phoneNumber.setLeadingZeros(fieldState.value.text, selectedLocale)
    return PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
  }

/**
 * Keeps only the digits of the value and drops a leading country calling code of
 * [selectedRegion]. Used to clean the phone number value when the country changes.
 */
public fun TextFieldValue.cleanInput(selectedRegion: Region): TextFieldValue {
  // With calling code 1, "+1 (555) 123" becomes "1555123" here, then "555123" below.
  val text = this.text.filter { it.isDigit() }
  val countryCallingNumber = selectedRegion.phoneNumberExample.countryCode.toString()
  val modifiedText = if (text.startsWith(countryCallingNumber)) {
    text.substring(countryCallingNumber.length)
  } else {
    text
  }

  return this.copy(text = modifiedText)
}

/**
 * Keeps the leading zeros of [digits] in the number where they are part of it: in a region that
 * dials no national prefix (as Italy). Elsewhere a leading zero is that prefix and is dropped.
 */
internal fun Phonenumber.PhoneNumber.setLeadingZeros(digits: String, locale: Locale) {
  // The last digit never counts, so an all-zero text such as "000" keeps one digit as the number 0
  // and records 2 leading zeros, while "0612" records 1.
  val leadingZeros = digits.dropLast(1).takeWhile { it == '0' }.length
  if (leadingZeros > 0 && PhoneNumberUtil.getInstance().getNddPrefixForRegion(locale.country, true) == null) {
    setItalianLeadingZero(true).setNumberOfLeadingZeros(leadingZeros)
  }
}

/**
 * libphonenumber gives 0 for a region code it does not know.
 */
public fun Locale.getCountryCallingPrefixNumber(): Int =
  PhoneNumberUtil.getInstance().getCountryCodeForRegion(country)

private fun MarketPhoneNumberFieldStyle.BackgroundStyle.currentBackground(
  visualIndicationState: VisualIndicationState
): RectangleStyle = if (visualIndicationState.isFocused) focused else normal

/**
 * Reads the first two characters of country, so it needs at least two uppercase letters; for "KR",
 * K gives 0x1F1E6 + 10 and R gives 0x1F1E6 + 17.
 */
internal fun Locale.flagEmoji(): String {
  // Maps each letter of the country code to its regional indicator symbol, starting at U+1F1E6 for 'A'
  val firstLetter = Character.codePointAt(country, 0) - 0x41 + 0x1F1E6
  val secondLetter = Character.codePointAt(country, 1) - 0x41 + 0x1F1E6
  return StringBuilder()
    .append(String(Character.toChars(firstLetter)))
    .append(String(Character.toChars(secondLetter)))
    .toString()
}

/**
 * Dropdown button whose content is a text label, with the label style's font size replaced by
 * fontSize; here it shows the flag emoji.
 */
@Composable
private fun MarketLabelDropdownButton(
  label: String,
  open: Boolean,
  onClick: () -> Unit,
  fontSize: MarketFontSize,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  style: MarketIconButtonStyle = MarketContext.marketStylesheet.iconButtonStyle(),
  labelStyle: MarketLabelStyle = MarketContext.marketStylesheet.labelStyle(),
) {
  DropdownButtonLayout(
    open = open,
    onClick = onClick,
    modifier = modifier,
    gesturesEnabled = enabled,
    style = style
  ) {
    MarketLabel(
      text = label, style = labelStyle.copy(
        textStyle = labelStyle.textStyle.copy(
          fontSize = fontSize
        )
      )
    )
  }
}

/**
 * Built once from libphonenumber's supported region codes, each wrapped in a Locale with an empty
 * language; the search filter and sort run over this list.
 */
private val supportedRegions: List<Region> = PhoneNumberUtil
  .getInstance()
  .supportedRegions
  .map { Region(locale = Locale("", it)) }

@Preview(group = "MarketPhoneNumberField", name = "Default")
@Composable
internal fun MarketPhoneNumberFieldPreview() {
  val state = rememberPhoneNumberState()

  PreviewMarketThemes {
    MarketPhoneNumberField(state = state)
  }
}

@Preview(group = "MarketPhoneNumberField", name = "Korea + Disabled")
@Composable
internal fun MarketPhoneNumberFieldKoreaPreview() {
  val korea = Locale.KOREA
  val state = rememberPhoneNumberState(initialLocale = korea)

  PreviewMarketThemes {
    MarketPhoneNumberField(state = state, enabled = false)
  }
}

/**
 * Formats the region's example number in national form for use as the field placeholder.
 */
private fun getPhoneNumberHint(selectedRegion: Region): String {
  // For US and Canada the digits of the example number are shown as zeros
  val countriesWhereCharactersShouldBeInserted = listOf(Locale.US.country, Locale.CANADA.country)
  val phoneNumber = selectedRegion.phoneNumberExample
  val format = PhoneNumberUtil.getInstance()
    .format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)

  return if (
    selectedRegion.locale.country in countriesWhereCharactersShouldBeInserted
  ) {
    // Each digit becomes 0 while punctuation stays, so a format like (201) 555-0123 shows as (000)
    // 000-0000.
    format.map { c -> if (c.isDigit()) '0' else c }.joinToString("")
  } else {
    // just the original format
    format
  }
}
