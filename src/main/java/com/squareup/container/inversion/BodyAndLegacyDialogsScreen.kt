package com.squareup.container.inversion

import android.content.Context
import android.view.ViewGroup
import com.squareup.workflow1.ui.AndroidScreen
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.navigation.BodyAndOverlaysScreen
import com.squareup.workflow1.ui.navigation.Overlay
import kotlin.reflect.KClass

/**
 * Tiny container screen that holds a screen for the body of some navigation structure plus a set of
 * legacy dialogs that render as overlays above it. See [toBasicRootStack].
 */
internal class BodyAndLegacyDialogsScreen<B : Screen>(
  val body: B,
  val dialogs: List<Overlay> = emptyList()
) : AndroidScreen<BodyAndLegacyDialogsScreen<B>> {
  /**
   * A new factory is built on each read, and it hands all view work to the converted screen.
   */
  override val viewFactory: ScreenViewFactory<BodyAndLegacyDialogsScreen<B>>
    get() = object : ScreenViewFactory<BodyAndLegacyDialogsScreen<B>> {
      // A class literal drops type arguments, so this matches the screen for any B.
      override val type: KClass<in BodyAndLegacyDialogsScreen<B>> = BodyAndLegacyDialogsScreen::class

      override fun buildView(
        initialRendering: BodyAndLegacyDialogsScreen<B>,
        initialEnvironment: ViewEnvironment,
        context: Context,
        container: ViewGroup?
      ): ScreenViewHolder<BodyAndLegacyDialogsScreen<B>> =
        ScreenViewFactory.forWrapper<BodyAndLegacyDialogsScreen<B>, BodyAndOverlaysScreen<B, Overlay>> {
          // Shows the wrapper as its BodyAndOverlaysScreen, so the dialogs render as overlays
          // above the body.
          it.converted
        }.buildView(initialRendering, initialEnvironment, context, container)
    }

  // The body and dialogs as a BodyAndOverlaysScreen, which is what actually gets shown.
  private val converted = BodyAndOverlaysScreen(body, dialogs, "BodyAndLegacyDialogsScreen")
}
