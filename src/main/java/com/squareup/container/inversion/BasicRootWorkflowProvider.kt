/*
 * Wraps the legacy screens' body and all their overlays in a market stack named after the layer,
 * then puts the legacy dialogs above it.
 */
@file:JvmName("BasicRootWorkflowProviderKt")

package com.squareup.container.inversion

import com.squareup.workflow1.ui.Screen

internal fun LegacyScreens.toBasicRootStack(): BodyAndLegacyDialogsScreen<MarketStackScreen<Screen, Screen>> {
  val body = toBody()

  val overlayStack = allOverlaysAsMarketOverlays { it }

  val marketStack =
    MarketStackScreen(body, overlays = overlayStack, layerName = name)

  return BodyAndLegacyDialogsScreen(marketStack, legacyDialogs)
}
