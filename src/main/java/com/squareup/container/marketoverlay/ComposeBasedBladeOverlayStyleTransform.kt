/*
 * Holds one shared identity style transform, usable wherever a blade style mapper is expected.
 */
package com.squareup.container.marketoverlay

import com.squareup.ui.market.core.theme.styles.ModalsBladeStyle

/** Leaves the blade style unchanged. */
internal object ComposeBasedBladeOverlayStyleTransform : (ModalsBladeStyle) -> ModalsBladeStyle {
  override fun invoke(it: ModalsBladeStyle): ModalsBladeStyle = it
}
