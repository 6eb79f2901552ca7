package com.squareup.workflow.pos.legacy

import com.squareup.workflow1.ui.Screen

/** A rendering shown in one layer of the legacy layered container (body, dialog, ...). */
interface LayerRendering : Screen

/** Names a legacy screen type by its class name, as the legacy view builder keys its bindings. */
data class ScreenKey<T>(val type: String)
