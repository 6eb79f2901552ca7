// Stand-in for the workflow library (not served): written from this project's callers.
package com.squareup.workflow1.ui.navigation

import android.widget.FrameLayout
import com.squareup.workflow1.ui.AndroidScreen
import com.squareup.workflow1.ui.Compatible
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenSwitcher
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.Wrapper

/** Something shown above a body screen, such as a dialog; its content is a screen or a wrapped screen. */
interface Overlay

/** An overlay that blocks touches to what lies beneath it. */
interface ModalOverlay : Overlay

/** A stack of screens of which only [top] is shown. */
class BackStackScreen<out StackedT : Screen>(
  bottom: StackedT,
  rest: List<StackedT> = emptyList()
) : AndroidScreen<BackStackScreen<@UnsafeVariance StackedT>> {
  val frames: List<StackedT> = listOf(bottom) + rest
  val top: StackedT get() = frames.last()
  val backStack: List<StackedT> get() = frames.dropLast(1)

  fun <R : Screen> map(transform: (StackedT) -> R): BackStackScreen<R> =
    frames.map(transform).let { BackStackScreen(it.first(), it.drop(1)) }

  override val viewFactory: ScreenViewFactory<BackStackScreen<@UnsafeVariance StackedT>>
    get() = ScreenViewFactory.fromCode { _, env, context, _ ->
      val frame = FrameLayout(context)
      val switcher = ScreenSwitcher(frame)
      ScreenViewHolder(env, frame) { stack, newEnv -> switcher.show(stack.top, newEnv) }
    }

  override fun toString() = "BackStackScreen($frames)"
}

/** Shows [body] with [overlays] layered above it, the last one on top. */
class BodyAndOverlaysScreen<B : Screen, O : Overlay>(
  val body: B,
  val overlays: List<O> = emptyList(),
  val name: String = ""
) : AndroidScreen<BodyAndOverlaysScreen<B, O>>, Compatible {
  override val compatibilityKey: String get() = "BodyAndOverlaysScreen+$name"

  override val viewFactory: ScreenViewFactory<BodyAndOverlaysScreen<B, O>>
    get() = ScreenViewFactory.fromCode { _, env, context, _ ->
      val root = FrameLayout(context)
      val bodySwitcher = ScreenSwitcher(root, 0)
      val layers = mutableListOf<Pair<FrameLayout, ScreenSwitcher>>()
      ScreenViewHolder(env, root) { screen, newEnv ->
        bodySwitcher.show(screen.body, newEnv)
        while (layers.size > screen.overlays.size) root.removeView(layers.removeAt(layers.size - 1).first)
        screen.overlays.forEachIndexed { i, overlay ->
          if (i == layers.size) {
            val layer = FrameLayout(context)
            root.addView(layer)
            layers += layer to ScreenSwitcher(layer)
          }
          val (layer, switcher) = layers[i]
          // A modal layer takes the touches its content leaves, so nothing beneath gets them.
          layer.isClickable = overlay is ModalOverlay
          switcher.show(overlay.content(), newEnv)
        }
      }
    }

  private fun Overlay.content(): Screen = this as? Screen
    ?: (this as? Wrapper<*, *>)?.content as? Screen
    ?: throw IllegalArgumentException("Overlay $this is neither a Screen nor wraps one")

  override fun toString() = "BodyAndOverlaysScreen($body, $overlays, $name)"
}
