package com.squareup.container.marketoverlay

import com.squareup.ui.market.core.components.properties.Button
import com.squareup.ui.market.core.theme.styles.ModalsBladeStyle
import com.squareup.workflow1.ui.Screen

/** A blade of Compose [content]; [styleTransform] adjusts the Market blade style it is shown in. */
data class ComposeBasedBladeOverlay<out C : Screen>(
  override val content: C,
  override val name: String? = null,
  val styleTransform: (ModalsBladeStyle) -> ModalsBladeStyle = { it },
  override val onCancel: () -> Unit = noOpOnCancel
) : CancellableOverlay<C> {
  override fun <D : Screen> map(transform: (C) -> D) =
    ComposeBasedBladeOverlay(transform(content), name, styleTransform, onCancel)
}

/** A button of a Market dialog's footer. */
data class MarketDialogButton(
  val title: String,
  val onClick: () -> Unit,
  val isLoading: Boolean = false,
  val enabled: Boolean = true,
  val variant: Button.Variant = Button.Variant.NORMAL
)

/** The rank a dialog button is drawn with. */
enum class MarketDialogButtonTypes { PRIMARY, SECONDARY }
