package com.squareup.sdk.mobilepayments.marketui.style

import androidx.compose.ui.graphics.Color
import com.squareup.ui.market.core.theme.MarketTheme
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.graphics.toComposeColor
import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.model.resources.FourDimenModel
import com.squareup.ui.model.resources.mdp

/** Background, header padding and the widest a button may grow on the SDK's screens. */
class GenericStyleSheet(
  val backgroundSurfaceColor: Color,
  val headerPadding: FourDimenModel,
  val maxButtonWidth: DimenModel,
)

/** The surface colour follows the standard theme's light or dark choice. */
val genericMarketTheme: MarketTheme<GenericStyleSheet> = MarketTheme(GenericStyleSheet::class) { traits, systemDark ->
  GenericStyleSheet(
    backgroundSurfaceColor = standardMarketTheme.create(traits, systemDark).colors.surface.toComposeColor(),
    headerPadding = FourDimenModel(16.mdp, 8.mdp, 16.mdp, 8.mdp),
    maxButtonWidth = 480.mdp,
  )
}
