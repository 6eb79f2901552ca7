package com.squareup.container.inversion

import com.squareup.market.workflow.MarketComposeRendering
import com.squareup.market.workflow.marketScreenComposableFactory
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewFactoryFinder
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.compose.ScreenComposableFactory
import com.squareup.workflow1.ui.compose.ScreenComposableFactoryFinder
import kotlin.reflect.KClass

/** Finds view factories in the registry, then on the screens themselves. */
object PosViewFactoryFinder : ScreenViewFactoryFinder

/**
 * Finds composable factories in the registry first; a [MarketComposeRendering] without one is drawn
 * by its own Content in the Market theme, with POS back handling.
 */
object PosComposableFactoryFinder : ScreenComposableFactoryFinder {
  @Suppress("UNCHECKED_CAST")
  override fun <ScreenT : Screen> getComposableFactoryForRendering(
    environment: ViewEnvironment,
    rendering: ScreenT
  ): ScreenComposableFactory<ScreenT>? {
    val found = super.getComposableFactoryForRendering(environment, rendering)
    if (rendering !is MarketComposeRendering || found?.type == rendering::class) return found
    return marketScreenComposableFactory(rendering::class as KClass<MarketComposeRendering>, composeScreenContent)
      as ScreenComposableFactory<ScreenT>
  }
}
