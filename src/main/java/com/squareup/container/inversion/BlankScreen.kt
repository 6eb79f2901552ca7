/*
 * A layer rendering with no state, whose view comes from the static blank_screen layout resource.
 */
package com.squareup.container.inversion

import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.workflow.pos.LayerScreenRendering
import com.squareup.workflow1.ui.ScreenViewFactory

internal object BlankScreen : LayerScreenRendering<BlankScreen> {
  override val viewFactory: ScreenViewFactory<BlankScreen> =
    ScreenViewFactory.fromStaticLayout(R.layout.blank_screen)
}
