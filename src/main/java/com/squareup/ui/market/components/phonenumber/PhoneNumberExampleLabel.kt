/*
 * Shows the selected region's calling code, such as +82, as a label in the field's hint style.
 */
package com.squareup.ui.market.components.phonenumber

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.squareup.ui.market.components.MarketLabel
import com.squareup.ui.market.components.compatibleWrapperFor
import com.squareup.ui.market.core.text.MarketTextAlignment
import com.squareup.ui.market.core.theme.styles.MarketLabelStyle
import com.squareup.ui.market.core.theme.styles.MarketPhoneNumberFieldStyle
import com.squareup.ui.market.graphics.currentColor
import com.squareup.ui.market.indication.VisualIndicationState

/**
 * The region arrives as State and is read inside this function, so it is this label's scope that
 * subscribes to region changes.
 */
@Composable
internal fun PhoneNumberExampleLabel(
  style: MarketPhoneNumberFieldStyle,
  enabled: Boolean,
  indicationState: VisualIndicationState,
  selectedRegion: State<Region>
) {
  MarketLabel(
    text = "+" + selectedRegion.value.phoneNumberExample.countryCode,
    style = MarketLabelStyle(
      textStyle = style.fieldStyle.hintStyle,
      textAlign = style.fieldStyle.hintStyle.textAlign ?: MarketTextAlignment.Start,
      textColors = compatibleWrapperFor(
        if (enabled) {
          // While enabled, the text takes the field's text color for the current visual indication
          // state; when disabled, it uses the hint color.
          style.fieldStyle.textStateColors.currentColor(indicationState)
        } else {
          style.fieldStyle.hintColor
        }
      )
    )
  )
}
