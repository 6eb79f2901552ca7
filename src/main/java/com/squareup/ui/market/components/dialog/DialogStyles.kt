package com.squareup.ui.market.components.dialog

import androidx.compose.runtime.Composable
import com.squareup.ui.market.components.MarketButtonGroup
import com.squareup.ui.market.components.buttonStyle
import com.squareup.ui.market.core.components.properties.Button
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.styles.MarketDialogContentStyle
import com.squareup.ui.market.theme.marketStylesheet

fun dialogContentStyle(stylesheet: MarketStylesheet): MarketDialogContentStyle = stylesheet.standardDialogContentStyle

/** This button as it is, or in the stylesheet's button style of [rank] when it has none. */
@Composable
internal fun MarketButtonGroup.ButtonData.ensureStyled(rank: Button.Rank): MarketButtonGroup.ButtonData =
  if (style != null) this else withStyle(MarketContext.marketStylesheet().buttonStyle(rank = rank))
