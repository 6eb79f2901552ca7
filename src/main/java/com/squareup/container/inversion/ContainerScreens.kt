package com.squareup.container.inversion

import android.view.View
import android.view.ViewGroup
import com.squareup.container.marketoverlay.MarketOverlay
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.util.ScreenSize
import com.squareup.workflow.pos.LayerScreenRendering
import com.squareup.workflow1.ui.AndroidScreen
import com.squareup.workflow1.ui.Compatible
import com.squareup.workflow1.ui.Container
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ScreenViewRunner
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.ViewEnvironmentKey
import com.squareup.workflow1.ui.Wrapper
import com.squareup.workflow1.ui.show
import com.squareup.workflow1.ui.startShowing
import com.squareup.workflow1.ui.toViewFactory
import com.squareup.workflow1.ui.navigation.ModalOverlay

/** Tells screens below whether a modal overlay is showing above the body. */
data class PosModalConfig(val isModal: Boolean) {
  companion object : ViewEnvironmentKey<PosModalConfig>() {
    override val default = PosModalConfig(false)
  }
}

/** The device's screen size, as the container lays out for it; phone unless told otherwise. */
object ScreenSizeKey : ViewEnvironmentKey<ScreenSize>() {
  override val default = ScreenSize.PHONE
}

/** Carries [content] through a MarketStackScreen as it is, without Market restyling or navigation logging. */
data class NonMarketOverlaySmuggler<out C : Screen>(override val content: C, override val name: String? = null) :
  MarketOverlay<C>, ModalOverlay {
  override fun <D : Screen> map(transform: (C) -> D) = NonMarketOverlaySmuggler(transform(content), name)
}

/** Shows [content] and logs a navigation event once its view is attached (see logNavigationOnAttach). */
class LogsNavigation<out C : Screen>(override val content: C) :
  Wrapper<Screen, C>, AndroidScreen<LogsNavigation<@UnsafeVariance C>> {
  override fun <D : Screen> map(transform: (C) -> D) = LogsNavigation(transform(content))

  override val viewFactory: ScreenViewFactory<LogsNavigation<@UnsafeVariance C>>
    get() = ScreenViewFactory.forWrapper<LogsNavigation<C>, C> { it.content }
      .let { inner ->
        ScreenViewFactory.fromCode { initial, env, context, container ->
          inner.buildView(initial, env, context, container).also { it.view.logNavigationOnAttach(initial.content) }
        }
      }

  override fun toString() = "LogsNavigation($content)"
}

/** An overview screen with an optional detail screen beside (tablet) or over (phone) it. */
class OverviewDetailScreen<out T : Screen>(val overview: T, val detail: T? = null) : Screen, Container<Screen, T> {
  override fun asSequence(): Sequence<T> = listOfNotNull(overview, detail).asSequence()
  override fun <D : Screen> map(transform: (T) -> D) = OverviewDetailScreen(transform(overview), detail?.let(transform))
}

/** Shows the overview and the detail of an [OverviewDetailLayerRendering] side by side. */
internal class OverviewDetailRunner<T : Screen>(view: View) : ScreenViewRunner<OverviewDetailLayerRendering<T>> {
  private val overview = Slot(view.findViewById(R.id.overview_container))
  private val detail = Slot(view.findViewById(R.id.detail_container))

  override fun showRendering(rendering: OverviewDetailLayerRendering<T>, environment: ViewEnvironment) {
    overview.show(rendering.wrapped.overview, environment)
    detail.show(rendering.wrapped.detail, environment)
  }

  /** One container that keeps its view while the screens it is given stay compatible. */
  private class Slot(private val container: ViewGroup) {
    private var shown: Pair<Screen, ScreenViewHolder<Screen>>? = null

    fun show(screen: Screen?, env: ViewEnvironment) {
      val current = shown
      when {
        screen == null -> { container.removeAllViews(); shown = null }
        current != null && Compatible.keyFor(current.first) == Compatible.keyFor(screen) -> {
          current.second.show(screen, env)
          shown = screen to current.second
        }
        else -> {
          val holder = screen.toViewFactory(env).startShowing(screen, env, container.context, container)
          container.removeAllViews()
          container.addView(holder.view)
          shown = screen to holder
        }
      }
    }
  }
}

/** A MarketStackScreen shown in the body layer of the legacy layered container. */
class AsLayerRendering(val screen: MarketStackScreen<*, *>) : LayerScreenRendering<AsLayerRendering> {
  override val viewFactory: ScreenViewFactory<AsLayerRendering>
    get() = ScreenViewFactory.forWrapper<AsLayerRendering, MarketStackScreen<*, *>> { it.screen }
}
