package com.squareup.container.marketoverlay

import android.graphics.Color
import android.view.View
import com.squareup.container.PosLayering
import com.squareup.workflow.pos.legacy.LayerRendering
import com.squareup.workflow.pos.unwrap
import com.squareup.workflow1.ui.AndroidScreen
import com.squareup.workflow1.ui.Compatible
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.Wrapper
import com.squareup.workflow1.ui.compose.ComposeScreen
import com.squareup.workflow1.ui.compose.withComposeInteropSupport
import com.squareup.workflow1.ui.navigation.ModalOverlay
import com.squareup.workflow1.ui.navigation.Overlay

/** An overlay of a MarketStackScreen: [content] shown in a Market or legacy Marin modal named [name]. */
interface MarketOverlay<out C : Screen> : Overlay, Wrapper<Screen, C> {
  val name: String?

  override val compatibilityKey: String
    get() = Compatible.keyFor(content, "${this::class.java.simpleName}+$name")

  override fun <D : Screen> map(transform: (C) -> D): MarketOverlay<D>
}

/** A Market overlay that the user can dismiss; [onCancel] is told. */
interface CancellableOverlay<out C : Screen> : MarketOverlay<C>, ModalOverlay {
  val onCancel: () -> Unit
}

/** The cancel handler of overlays that can't be cancelled: dialog runners leave their dismiss alone. */
val noOpOnCancel: () -> Unit = {}

data class SheetModal<out C : Screen>(
  override val content: C,
  override val name: String? = null,
  override val onCancel: () -> Unit = noOpOnCancel
) : CancellableOverlay<C> {
  override fun <D : Screen> map(transform: (C) -> D) = SheetModal(transform(content), name, onCancel)
}

data class ViewBasedBladeOverlay<out C : Screen>(
  override val content: C,
  override val name: String? = null,
  override val onCancel: () -> Unit = noOpOnCancel
) : CancellableOverlay<C> {
  override fun <D : Screen> map(transform: (C) -> D) = ViewBasedBladeOverlay(transform(content), name, onCancel)
}

data class PartialModal<out C : Screen>(
  override val content: C,
  val fullHeight: Boolean = false,
  override val name: String? = null
) : MarketOverlay<C>, ModalOverlay {
  override fun <D : Screen> map(transform: (C) -> D) = PartialModal(transform(content), fullHeight, name)
}

data class FullModal<out C : Screen>(override val content: C, override val name: String? = null) :
  MarketOverlay<C>, ModalOverlay {
  override fun <D : Screen> map(transform: (C) -> D) = FullModal(transform(content), name)
}

data class DialogModal<out C : Screen>(override val content: C, override val name: String? = null) :
  MarketOverlay<C>, ModalOverlay {
  override fun <D : Screen> map(transform: (C) -> D) = DialogModal(transform(content), name)
}

/** Legacy Marin overlays; shown as Market overlays when their screen's legacy hint asks for it. */
data class MarinSheet<out C : Screen>(override val content: C, override val name: String? = null) :
  MarketOverlay<C>, ModalOverlay {
  override fun <D : Screen> map(transform: (C) -> D) = MarinSheet(transform(content), name)
}

data class MarinCard<out C : Screen>(override val content: C, override val name: String? = null) :
  MarketOverlay<C>, ModalOverlay {
  override fun <D : Screen> map(transform: (C) -> D) = MarinCard(transform(content), name)
}

data class MarinOuterCard<out C : Screen>(override val content: C, override val name: String? = null) :
  MarketOverlay<C>, ModalOverlay {
  override fun <D : Screen> map(transform: (C) -> D) = MarinOuterCard(transform(content), name)
}

enum class MarinCardLayer { INNER, OUTER }

/** On tablets, the card of a Marin card overlay, above its [MarinTabletScrimOverlay]. */
data class MarinTabletCardOverlay<out C : Screen>(
  override val content: C,
  val layer: MarinCardLayer,
  override val name: String? = null
) : MarketOverlay<C>, ModalOverlay {
  override fun <D : Screen> map(transform: (C) -> D) = MarinTabletCardOverlay(transform(content), layer, name)
}

/** On tablets, the dimmed backdrop beneath a Marin card; it takes the touches meant for what is below. */
data class MarinTabletScrimOverlay(val name: String?, val layer: MarinCardLayer) :
  ModalOverlay, AndroidScreen<MarinTabletScrimOverlay> {
  override val viewFactory: ScreenViewFactory<MarinTabletScrimOverlay>
    get() = ScreenViewFactory.fromCode { _, env, context, _ ->
      val scrim = View(context).apply {
        setBackgroundColor(if (layer == MarinCardLayer.OUTER) SCRIM_OUTER else SCRIM_INNER)
        isClickable = true
      }
      ScreenViewHolder(env, scrim) { _, _ -> }
    }

  private companion object {
    const val SCRIM_INNER = 0x66000000
    val SCRIM_OUTER = Color.argb(0x99, 0, 0, 0)
  }
}

/** A dialog of the legacy layered container, carried in a MarketStackScreen. */
data class LegacyDialog<out C : Screen>(override val content: C, override val name: String? = null) :
  MarketOverlay<C>, ModalOverlay {
  /** The legacy rendering inside any wrappers added on the way (navigation logging, ...). */
  val dialogLayerRendering: LayerRendering get() = unwrap(content) as LayerRendering

  override fun <D : Screen> map(transform: (C) -> D) = LegacyDialog(transform(content), name)
}

/** The legacy layer stack: [base] as the body layer and [legacyDialog], if any, as the dialog layer. */
fun marketStack(base: LayerRendering, legacyDialog: LayerRendering?): Map<PosLayering, LayerRendering> =
  if (legacyDialog == null) mapOf(PosLayering.BODY to base)
  else mapOf(PosLayering.BODY to base, PosLayering.DIALOG to legacyDialog)

/** True when [screen] (inside its wrappers) draws itself with Compose. */
fun isComposeContent(screen: Screen): Boolean = unwrap(screen) is ComposeScreen

/** Lets legacy (Mortar) view screens and Compose screens show inside each other. */
fun ViewEnvironment.withMortarScreenComposeSupport(): ViewEnvironment = withComposeInteropSupport()
