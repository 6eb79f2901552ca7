package com.squareup.market.workflow

import com.squareup.workflow.pos.legacy.MarketScreen
import com.squareup.workflow1.ui.compose.ComposeScreen

/**
 * A [MarketScreen] whose UI is provided by Jetpack Compose through [ComposeScreen].
 */
interface MarketComposeRendering : MarketScreen, ComposeScreen
