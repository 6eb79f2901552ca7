/*
 * Defines the payment prompt and option-selection stylesheets and the Market themes that build
 * them. Each theme creates the standard theme for the same traits and dark-mode flag, then copies
 * label and button styles from it. That keeps these screens in step with the standard look,
 * including dark mode.
 */
package com.squareup.sdk.mobilepayments.marketui.style.payments

import com.squareup.ui.market.core.components.properties.Button
import com.squareup.ui.market.core.theme.ButtonStyleInputs
import com.squareup.ui.market.core.theme.MarketTheme
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.market.core.theme.styles.MarketButtonStyle
import com.squareup.ui.market.core.theme.styles.MarketLabelStyle
import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.model.resources.FourDimenModel
import com.squareup.ui.model.resources.mdp

/**
 * Groups the body styles and the pay-another-way button styles, so screens look both up through
 * one stylesheet.
 */
class PaymentPromptStylesheet(
  val paymentPromptBodyStyles: PaymentPromptBodyStyles,
  val payAnotherWayButtonStyles: PayAnotherWayButtonStyles,
) {
  class PaymentPromptBodyStyles(
    val paymentPromptBodyPadding: DimenModel,
    val paymentPromptBodyVerticalSpacing: DimenModel,
    val amountTextStyle: MarketLabelStyle,
    val cardPromptTextStyle: MarketLabelStyle,
    val connectHardwarePromptTextStyle: MarketLabelStyle,
  )

  /**
   * The button style is picked from the standard theme, not defined here.
   */
  class PayAnotherWayButtonStyles(val payAnotherWayButtonPadding: DimenModel, val payAnotherWayButtonStyle: MarketButtonStyle)
}

/** The amount in the header style; the prompt in body text, subdued while no reader can take a card. */
val paymentPromptMarketTheme: MarketTheme<PaymentPromptStylesheet> =
  MarketTheme(PaymentPromptStylesheet::class) { traits, systemDark ->
    val standard = standardMarketTheme.create(traits, systemDark)
    // The body gets 24 padding and 16 spacing. The amount uses the standard header title style and
    // the card prompt plain label style. The hardware prompt copies that label style with its text
    // colour replaced by textSubdued for every state.
    PaymentPromptStylesheet(
      PaymentPromptStylesheet.PaymentPromptBodyStyles(
        24.mdp, 16.mdp, standard.standardHeaderStyle.titleStyle, standard.standardLabelStyle,
        standard.standardLabelStyle.copy(textColors = MarketStateColors(standard.colors.textSubdued)),
      ),
      PaymentPromptStylesheet.PayAnotherWayButtonStyles(
        16.mdp, standard.buttonStyles[ButtonStyleInputs(Button.Size.MEDIUM, Button.Rank.SECONDARY, Button.Variant.NORMAL)],
      ),
    )
  }

class SelectionStyleSheet(val optionsStyles: OptionsStyles) {
  class OptionsStyles(val optionButtonStyle: MarketButtonStyle, val optionsPadding: FourDimenModel)
}

/**
 * Options use a large secondary normal button from the standard theme, with 16 padding on all four
 * sides.
 */
val selectionMarketTheme: MarketTheme<SelectionStyleSheet> = MarketTheme(SelectionStyleSheet::class) { traits, systemDark ->
  SelectionStyleSheet(
    SelectionStyleSheet.OptionsStyles(
      standardMarketTheme.create(traits, systemDark)
        .buttonStyles[ButtonStyleInputs(Button.Size.LARGE, Button.Rank.SECONDARY, Button.Variant.NORMAL)],
      FourDimenModel(16.mdp),
    ),
  )
}
