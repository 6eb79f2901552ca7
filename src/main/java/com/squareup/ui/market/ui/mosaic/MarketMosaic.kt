package com.squareup.ui.market.ui.mosaic

import android.view.View
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.stylesheet
import com.squareup.ui.mosaic.core.UiModel
import com.squareup.ui.mosaic.core.UiModelContext

/** The Market stylesheet of the context the models are built in. */
fun UiModelContext<*>.marketStylesheet(): MarketStylesheet = context.stylesheet()

/** A model of a clickable button view [V]. */
abstract class MarketBaseButtonModel<V : View, P> : UiModel<P>() {
  abstract var isEnabled: Boolean
  abstract var onClick: () -> Unit
}
