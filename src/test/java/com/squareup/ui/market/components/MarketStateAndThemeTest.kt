/*
 * Checks three things. Dark traits resolve to the dark palette, and the stylesheet read from the
 * composition matches the one read from the context. An HSB edit committed through a derived color
 * picker state updates the shared color. A weight attribute in XML sets MarketEditText's font
 * weight, and the view still holds Spannable text.
 */
package com.squareup.ui.market.components

import android.widget.TextView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import com.squareup.marketfont.MarketEditText
import com.squareup.marketfont.MarketFont
import com.squareup.ui.market.components.colorpicker.EditedColor
import com.squareup.ui.market.components.colorpicker.MarketColorPickerState
import com.squareup.ui.market.components.colorpicker.DerivedColorPickerState
import com.squareup.ui.market.components.colorpicker.commit
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.theme.MarketColors
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.core.theme.stylesheet
import com.squareup.ui.market.core.theme.environment.ColorModeChoice
import com.squareup.ui.market.core.theme.environment.MarketTraits
import com.squareup.ui.market.theme.MarketThemes
import com.squareup.ui.market.theme.marketStylesheet
import android.text.Spannable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.squareup.sdk.mobilepayments.builder.R

@RunWith(RobolectricTestRunner::class)
class MarketStateAndThemeTest {
  @get:Rule val rule = createComposeRule()

  @Test fun themesResolveTheColourModeForComposeAndTheContext() {
    lateinit var composed: MarketStylesheet
    lateinit var fromContext: MarketStylesheet
    rule.setContent {
      // ColorModeChoice.Dark sets the dark color mode for everything inside.
      MarketThemes(MarketTraits(ColorModeChoice.Dark), standardMarketTheme) {
        composed = MarketContext.marketStylesheet()
        fromContext = LocalContext.current.stylesheet()
      }
    }
    rule.runOnIdle {
      assertSame(MarketColors.Dark, composed.colors)
      // The context lookup returns the very same stylesheet instance as the composition lookup.
      assertSame(composed, fromContext)
    }
  }

  @Test fun colorPickerEditsOneColourInRgbOrHsb() {
    // The shared state starts as opaque red, whose HSB form is hue 0 with full saturation and
    // brightness.
    val state = MarketColorPickerState(MarketColor(0xFFFF0000.toInt()))
    // The derived state takes a placeholder and maps the shared color through asHSB, so its target
    // reflects the shared color rather than the placeholder.
    val hsb = DerivedColorPickerState(state, EditedColor.HSB(0f, 0f, 0f)) { it.asHSB() }
    assertEquals(EditedColor.HSB(0f, 1f, 1f), hsb.target)
    // Hue 120 at full saturation and brightness is pure green. As RGB that is (0, 1, 0), and as a
    // Market color it is opaque green.
    hsb.commit(EditedColor.HSB(120f, 1f, 1f))
    assertEquals(EditedColor.RGB(0f, 1f, 0f), state.current?.asRGB())
    assertEquals(MarketColor(0xFF00FF00.toInt()), (state.target as EditedColor.HSB).asRGB().toMarketColor())
  }

  @Test fun editTextKeepsSpannableTextInItsWeight() {
    // Robolectric builds the attribute set, giving the weight attribute the value "semibold".
    val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.weight, "semibold").build()
    val view = MarketEditText(ApplicationProvider.getApplicationContext(), attrs)
    view.setText("4111", TextView.BufferType.NORMAL)
    // The text is Spannable even though a NORMAL buffer was requested.
    assertTrue(view.text is Spannable)
    assertEquals(MarketFont.Weight.SEMIBOLD, view.weight)
  }
}
