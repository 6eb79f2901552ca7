package com.squareup.mortar

import mortar.Scoped

/** An app-scoped service that is entered in [Priority] order, ahead of lower priorities. */
interface PriorityApplicationScoped : Scoped {
  val priority: Priority

  /** Declaration order is entry order: earlier constants are entered first. */
  enum class Priority { LAUNCH_DARKLY_FEATURE_FLAG, DEFAULT }
}
