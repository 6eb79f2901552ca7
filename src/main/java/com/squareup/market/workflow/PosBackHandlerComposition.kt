package com.squareup.market.workflow

import android.view.View
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.squareup.pos.backhandler.JetpackBackHandlerAdapter
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.compose.ScreenComposableFactory

/** Stands for "no dispatcher provided": back handlers added to it are never called. */
private val NoDispatcher = RealPosBackHandlerDispatcher().apply { name = { "none provided" } }

/** The dispatcher that Compose content registers its back handlers with. */
val LocalPosBackHandlerDispatcher = staticCompositionLocalOf { NoDispatcher }

@Composable
@ReadOnlyComposable
fun isPosBackHandlerDispatcherAvailable(): Boolean = LocalPosBackHandlerDispatcher.current !== NoDispatcher

/**
 * Hands the back presses of the activity holding [composeView] to [dispatcher] while this effect
 * lasts.
 */
fun DisposableEffectScope.marketScreenDisposableEffect(
  composeView: View,
  dispatcher: RealPosBackHandlerDispatcher
): DisposableEffectResult {
  val backDispatcher = composeView.findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher
    ?: return onDispose {}
  val adapter = JetpackBackHandlerAdapter(dispatcher, backDispatcher)
  backDispatcher.addCallback(adapter)
  return onDispose { adapter.remove() }
}

/** [marketScreenComposableFactory] for [RenderingT], with content that needs only the rendering. */
inline fun <reified RenderingT : Screen> marketScreenComposableFactory(
  noinline content: @Composable (RenderingT) -> Unit
): ScreenComposableFactory<RenderingT> = marketScreenComposableFactory(RenderingT::class) { rendering, _ ->
  content(rendering)
}
