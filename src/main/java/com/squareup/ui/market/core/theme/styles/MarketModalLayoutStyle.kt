package com.squareup.ui.market.core.theme.styles

import androidx.compose.runtime.Immutable
import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.model.resources.FourDimenModel
import com.squareup.ui.model.resources.mdp

/**
 * Because 0.mdp marks full width, a modal with a genuine zero width cannot be expressed.
 */
@Immutable public data class MarketModalLayoutStyle(
  val margins: FourDimenModel,
  val padding: FourDimenModel,
  val width: DimenModel,
  val forceFullHeight: Boolean,
) {
  // A width of zero means the modal takes all the width available.
  public val usesAllWidthAvailable: Boolean
    get() = width == 0.mdp
}
