package com.squareup.container

import com.squareup.container.inversion.AsLayerRendering
import com.squareup.container.inversion.MarketStackScreen
import com.squareup.container.marketoverlay.LegacyDialog
import com.squareup.container.marketoverlay.MarketOverlay
import com.squareup.container.marketoverlay.marketStack
import com.squareup.workflow.pos.legacy.LayerRendering

/**
 * Converts a [MarketStackScreen] to a legacy layer stack: the screen, without its [LegacyDialog]
 * overlay, becomes the base layer, and that [LegacyDialog] (there can be only one) becomes the
 * dialog layer.
 */
internal fun MarketStackScreen<*, *>.toLegacyRootStack(
  name: String = layerName
): Map<PosLayering, LayerRendering> {
  var legacyDialog: LayerRendering? = null
  // Overlays other than LegacyDialog keep their original order.
  val layerRenderings = mutableListOf<MarketOverlay<*>>()
  for (layerRendering in overlays) {
    when (layerRendering) {
      is LegacyDialog -> {
        // A second LegacyDialog throws IllegalArgumentException naming this screen.
        require(legacyDialog == null) { "Only one legacy dialog allowed in $this" }
        legacyDialog = layerRendering.dialogLayerRendering
      }
      else -> layerRenderings.add(layerRendering)
    }
  }
  // legacyDialog stays null when no LegacyDialog overlay was found.
  return marketStack(
    base = AsLayerRendering(
      MarketStackScreen(body = body, overlays = layerRenderings, layerName = name)
    ),
    legacyDialog = legacyDialog
  )
}
