/*
 * Supplies a Compose factory that draws a Wrapper screen by rendering only its inner content, so
 * the wrapper adds no UI of its own.
 */
package com.squareup.container.marketoverlay

import androidx.compose.runtime.Composable
import com.squareup.market.workflow.PosWorkflowRendering
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.Wrapper
import com.squareup.workflow1.ui.compose.ScreenComposableFactory
import kotlin.reflect.KClass

private class IgnoringWrapperComposeFactory<T> : ScreenComposableFactory<T>
  where T : Wrapper<*, *>, T : Screen {
  override val type: KClass<Screen>
    get() = Screen::class

  // Renders only the wrapped content, ignoring the wrapper itself.
  @Composable override fun Content(
    rendering: T,
    environment: ViewEnvironment
  ) {
    // The cast throws ClassCastException if the wrapped content is not a Screen.
    PosWorkflowRendering(rendering.content as Screen, environment)
  }
}
