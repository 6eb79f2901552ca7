package com.squareup.ui.market.components.phonenumber

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.squareup.ui.market.components.internal.DropdownState
import java.util.Locale

/** The country of a phone number: its name (in the default locale) and an example number. */
@Immutable
data class Region(val locale: Locale) {
  val displayName: String get() = locale.getDisplayCountry(Locale.getDefault())

  val phoneNumberExample: Phonenumber.PhoneNumber
    get() = PhoneNumberUtil.getInstance().getExampleNumber(locale.country)
      ?: Phonenumber.PhoneNumber().setCountryCode(PhoneNumberUtil.getInstance().getCountryCodeForRegion(locale.country))
}

/** Shows national digits as the region writes them while typing ("4155550100" as "(415) 555-0100"). */
class MarketPhoneNumberVisualTransformation(private val region: Region) : VisualTransformation {
  override fun filter(text: AnnotatedString): TransformedText {
    val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(region.locale.country)
    var formatted = ""
    text.text.forEach { formatted = formatter.inputDigit(it) }
    // The formatter prefixes nothing for national input; keep the raw text if it changed digits.
    if (formatted.filter { it.isDigit() } != text.text) formatted = text.text
    val digitEnds = formatted.indices.filter { formatted[it].isDigit() }
    return TransformedText(AnnotatedString(formatted), object : OffsetMapping {
      override fun originalToTransformed(offset: Int) =
        if (offset == 0) 0 else digitEnds.getOrNull(offset - 1)?.plus(1) ?: formatted.length
      override fun transformedToOriginal(offset: Int) = digitEnds.count { it < offset }
    })
  }

  override fun equals(other: Any?) = other is MarketPhoneNumberVisualTransformation && other.region == region
  override fun hashCode() = region.hashCode()
}

/** Picking the region at [index]: it becomes the number's region and the dropdown closes. */
internal class RegionSelectAction(
  private val state: PhoneNumberState,
  private val index: Int,
  private val regions: State<List<Region>>,
  private val dropdownState: MutableState<DropdownState>,
) : () -> Unit {
  override fun invoke() {
    state.selectedLocale = regions.value[index].locale
    dropdownState.value = DropdownState.Closed
  }
}
