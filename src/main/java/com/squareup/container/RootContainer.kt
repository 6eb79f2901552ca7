package com.squareup.container

import androidx.annotation.ColorInt
import com.squareup.workflow1.ui.ViewEnvironmentKey
import javax.inject.Inject
import shadow.flow.History

/** One step of the legacy navigation pipeline: may send a new history elsewhere before it is shown. */
fun interface RedirectStep {
  /** The history to show instead of [history], or null to let it through. */
  fun maybeRedirect(history: History): History?
}

/** The backgrounds the legacy container paints behind its layers; carried in the view environment. */
open class ContainerBackgroundsProvider @Inject constructor() {
  @ColorInt open val bodyBackground: Int = 0xFFFFFFFF.toInt()

  companion object : ViewEnvironmentKey<ContainerBackgroundsProvider>() {
    override val default = ContainerBackgroundsProvider()
  }
}
