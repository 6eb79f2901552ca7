/*
 * A font size held as a dimension model and marked immutable for Compose.
 */
package com.squareup.ui.market.core.text.font

import androidx.compose.runtime.Immutable
import com.squareup.ui.model.resources.DimenModel

@Immutable
data class MarketFontSize(val size: DimenModel)
