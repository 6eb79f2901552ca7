/*
 * Exercises Market Compose components under Robolectric through a compose test rule. Each test
 * sets content, finds nodes by text, content description or tag, performs clicks or text input,
 * and checks callbacks, semantics properties or hoisted state. A few tests instead call pure
 * helpers directly, such as buildNewSelections and the range-selection state. Dates come from a
 * helper that clears the calendar first, so they fall at midnight and equal dates compare equal.
 */
package com.squareup.ui.market.components

import android.icu.util.Calendar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.input.TextFieldValue
import com.squareup.ui.market.components.card.CardLogoAndNumber
import com.squareup.ui.market.components.card.Expiration
import com.squareup.ui.market.components.card.MarketBrand
import com.squareup.ui.market.components.card.rememberCardState
import com.squareup.ui.market.components.core.MarketIconId
import com.squareup.ui.market.components.filtergroup.FilterSettingsButton
import com.squareup.ui.market.components.filtergroup.MarketFilterGroup
import com.squareup.ui.market.components.filtergroup.MarketFilterGroupData
import com.squareup.ui.market.components.phonenumber.PhoneNumberState
import com.squareup.ui.market.components.phonenumber.MarketPhoneNumberField
import com.squareup.ui.market.components.phonenumber.formattedNumber
import com.squareup.ui.market.components.phonenumber.rememberPhoneNumberState
import com.squareup.ui.market.ExperimentalMarketApi
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.modifiers.MarketIdKey
import com.squareup.ui.market.text.TextValue
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MarketComponentsTest {
  /**
   * The rule gives each test its own composition.
   */
  @get:Rule val rule = createComposeRule()

  @Test fun iconIsAnImageWithItsDescription() {
    rule.setContent { MarketIcon(MarketIcons.x, "Close") }
    // The icon is matched by its description, and its MarketIdKey semantics entry must hold
    // MarketIconId.
    rule.onNodeWithContentDescription("Close").assert(SemanticsMatcher.expectValue(MarketIdKey, MarketIconId))
  }

  @Test fun iconButtonClicksOnlyWhileEnabled() {
    var clicks = 0
    // Holding enabled in snapshot state makes the change below recompose the button before the
    // second click.
    var enabled by mutableStateOf(true)
    rule.setContent { MarketIconButton({ clicks++ }, "Search", enabled = enabled) { previewIcon() } }
    rule.onNodeWithContentDescription("Search", useUnmergedTree = true).performClick()
    enabled = false
    rule.onNodeWithContentDescription("Search", useUnmergedTree = true).performClick()
    // The click after disabling is ignored, so only the first one counts.
    assertEquals(1, clicks)
  }

  @Test fun dropdownButtonOpensItsMenuAndItemsClose() {
    var picked = ""
    rule.setContent {
      // The menu lambda receives a dismiss function. The item records its pick and then calls
      // dismiss, which is why the item is gone at the end.
      MarketDropdownButton("Size") { _, dismiss ->
        MarketDropdownMenuScope.Item(text = "Large", onClick = { picked = "Large"; dismiss() }, isLastItem = true)
      }
    }
    // Menu items are not composed until the button opens the menu.
    rule.onNodeWithText("Large").assertDoesNotExist()
    rule.onNodeWithText("Size").performClick()
    rule.onNodeWithText("Large").performClick()
    assertEquals("Large", picked)
    rule.onNodeWithText("Large").assertDoesNotExist()
  }

  @Test fun radialIndicatorIsIndeterminateWhileLoading() {
    rule.setContent { MarketRadialActivityIndicator("Working") }
    // No state is passed, so the indicator is in its loading state and reports an indeterminate
    // progress range.
    rule.onNodeWithContentDescription("Working")
      .assert(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate))
  }

  @Test fun radialIndicatorShowsTheOutcomeWhenCompleted() {
    rule.setContent { MarketRadialActivityIndicator("Failed", state = LoadingState.Completed(isSuccess = false)) }
    // A completed state removes the progress range from the semantics altogether.
    rule.onNodeWithContentDescription("Failed")
      .assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.ProgressBarRangeInfo))
  }

  @Test fun filterButtonReportsSelectionsWhenDone() {
    var completed: Set<String>? = null
    rule.setContent {
      // The arguments are the label, an empty initial selection, the options and the completion
      // callback.
      MarketFilterButton(TextValue("Color"), persistentSetOf(), persistentListOf("Red", "Blue"), { completed = it })
    }
    rule.onNodeWithText("Color").performClick()
    rule.onNodeWithText("Blue").performClick()
    rule.onNodeWithText("Done").performClick()
    // The selection is reported only when Done is pressed.
    assertEquals(setOf("Blue"), completed)
    rule.onNodeWithText("Blue").assertExists() // the feedback now shows the one selection
  }

  @Test fun filterSelectionRules() {
    // Multi-select toggles: "a" was already selected, so it is removed and {"b"} is left.
    val multi = buildNewSelections("a", persistentSetOf("a", "b"), com.squareup.ui.market.core.components.properties.SelectField.Variant.MultiSelect)
    // Single-select replaces: picking "c" over {"a"} gives {"c"}.
    val single = buildNewSelections("c", persistentSetOf("a"), com.squareup.ui.market.core.components.properties.SelectField.Variant.SingleSelect)
    assertEquals(setOf("b"), multi)
    assertEquals(setOf("c"), single)
  }

  @OptIn(ExperimentalMarketApi::class)
  @Test fun filterGroupShowsItsFiltersAndSettings() {
    var settings = 0
    rule.setContent {
      MarketFilterGroup(
        filterButtons = persistentListOf(MarketFilterGroupData.FilterButton { m -> MarketFilterButton(TextValue("Size"), null, {}, m) }),
        filterSettingsButton = MarketFilterGroupData.FilterSettingsButton { m -> FilterSettingsButton(m) { settings++ } },
      )
    }
    rule.onNodeWithText("Size").assertExists()
    rule.onNodeWithContentDescription("Filter settings").performClick()
    assertEquals(1, settings)
  }

  /**
   * clear() zeroes every field so the time is midnight. Months are zero-based, so month 2 is
   * March.
   */
  private fun date(y: Int, m: Int, d: Int): Date = Calendar.getInstance().apply { clear(); set(y, m, d) }.time

  @Test fun datePickerSelectsTheClickedDay() {
    var selected: DatePickerData.Single? = null
    rule.setContent {
      // The initial date is March 15, 2024, so the picker opens on the "March 2024" page.
      MarketDatePicker(data = DatePickerData.Single(date(2024, 2, 15)), onDateSelected = { selected = it }, locale = Locale.US)
    }
    rule.onNodeWithText("March 2024").assertExists()
    // Each day cell carries its full spoken date as text and is found in the unmerged tree.
    rule.onNode(hasText("Wednesday, March 20, 2024"), useUnmergedTree = true).performClick()
    assertEquals(date(2024, 2, 20), selected?.highlightedDate)
  }

  @Test fun datePickerRefusesDaysOutsideTheInterval() {
    var selected: DatePickerData.Single? = null
    rule.setContent {
      MarketDatePicker(
        data = DatePickerData.Single(date(2024, 2, 15)),
        onDateSelected = { selected = it },
        selectableInterval = SelectableInterval(date(2024, 2, 10), date(2024, 2, 20)),
        locale = Locale.US,
      )
    }
    // March 21 falls after the interval's end of March 20, so the click is refused and nothing is
    // reported.
    rule.onNode(hasText("Thursday, March 21, 2024"), useUnmergedTree = true).performClick()
    assertEquals(null, selected)
  }

  @Test fun rangeSelectionStartsThenClosesARange() {
    val cal = Calendar.getInstance()
    // The range starts at March 10 with no end yet.
    val open = RangeSelectViewState(cal, date(2024, 2, 10), null, null)
    // A later date closes the range, giving March 10 to March 12.
    assertEquals(DatePickerData.Range(date(2024, 2, 10), date(2024, 2, 12)), open.updateWith(date(2024, 2, 12)))
    // An earlier date restarts the range at March 5 with no end.
    assertEquals(DatePickerData.Range(date(2024, 2, 5), null), open.updateWith(date(2024, 2, 5)))
    val closed = RangeSelectViewState(cal, date(2024, 2, 10), date(2024, 2, 12), null)
    // Any day inside a closed range counts as selected.
    assertTrue(closed.isSelected(date(2024, 2, 11)))
    // Once a range is closed, a further click starts a new open range at the clicked day.
    assertEquals(DatePickerData.Range(date(2024, 2, 14), null), closed.updateWith(date(2024, 2, 14)))
  }

  @Test fun bladeShowsItsContentWhileShown() {
    var show by mutableStateOf(true)
    // The close callback clears show. Setting show directly below has the same effect.
    rule.setContent { MarketBlade(show, { show = false }) { MarketLabel("In the blade") } }
    rule.onNodeWithText("In the blade").assertExists()
    show = false
    rule.onNodeWithText("In the blade").assertDoesNotExist()
  }

  @Test fun phoneNumberFieldFormatsAndValidates() {
    lateinit var state: PhoneNumberState
    rule.setContent {
      state = rememberPhoneNumberState(initialLocale = Locale.US)
      MarketPhoneNumberField(state)
    }
    // The field is found by its "Phone number" text and given the number with its country code and
    // spaces.
    rule.onNodeWithText("Phone number").performTextInput("+1 415 555 0100")
    rule.runOnIdle {
      // The field keeps only the national digits: "+1 415 555 0100" leaves the 10 digits
      // 4155550100.
      assertEquals("4155550100", state.fieldState.value.text)
      assertTrue(state.isValidNumber)
      // The formatted number is in US national style.
      assertEquals("(415) 555-0100", state.formattedNumber)
    }
  }

  /** In Italy a mobile number starts with the calling code's digits, and a landline's leading zero is its own. */
  @Test fun phoneNumberFieldKeepsTheDigitsOfItalianNumbers() {
    lateinit var state: PhoneNumberState
    rule.setContent {
      state = rememberPhoneNumberState(initialLocale = Locale.ITALY)
      MarketPhoneNumberField(state)
    }
    val field = rule.onNodeWithText("Phone number")
    // This input starts with the same two digits as Italy's calling code, and the unchanged text
    // shows they are kept as part of the number.
    field.performTextInput("3912345678")
    rule.runOnIdle { assertEquals("3912345678", state.fieldState.value.text) }
    // The field is cleared so the landline is entered on its own.
    field.performTextClearance()
    field.performTextInput("0612345678")
    rule.runOnIdle {
      assertTrue(state.isValidNumber)
      // The leading zero stays in the formatted landline.
      assertEquals("06 1234 5678", state.formattedNumber)
    }
  }

  @Test fun cardFieldsTakeDigitsOnlyAndPadTheMonth() {
    // The guesser always returns this brand, whatever digits are typed.
    val visa = MarketBrand(listOf(4, 4, 4, 4), 3, MarketIcons.info)
    lateinit var state: com.squareup.ui.market.components.card.CardState
    var pan = ""
    rule.setContent {
      state = rememberCardState(MarketCardFormConfig(false, TextValue("ZIP")), guessBrand = { visa })
      val style = com.squareup.ui.market.core.theme.MarketContext.stylesheet(com.squareup.ui.market.core.theme.MarketStylesheet::class).cardFormStyle
      androidx.compose.foundation.layout.Column {
        with(state) {
          // The change callback receives the card number's value, and the test keeps its digits.
          CardLogoAndNumber(true, { pan = it.digits }, style)
          Expiration(true, {}, {}, style)
        }
      }
    }
    // Typing "4111-1111" drops the hyphen, so the callback sees 41111111.
    rule.onNodeWithTag("Pan").performTextInput("4111-1111")
    rule.onNodeWithTag("Expiration").performTextInput("5")
    rule.runOnIdle {
      assertEquals("41111111", pan)
      // A lone "5" in the expiration field is stored as "05".
      assertEquals("05", state.expiration.value.text)
    }
  }
}
