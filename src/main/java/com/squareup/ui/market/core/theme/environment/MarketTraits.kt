/*
 * Carries the chosen colour mode, which defaults to FallbackToSystem when none is given.
 */
package com.squareup.ui.market.core.theme.environment

import androidx.compose.runtime.Immutable

enum class ColorModeChoice { Light, Dark, FallbackToSystem }

@Immutable
data class MarketTraits(val colorModeChoice: ColorModeChoice = ColorModeChoice.FallbackToSystem)
