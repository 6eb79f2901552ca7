package com.squareup.container.inversion

import com.squareup.workflow1.Workflow
import com.squareup.workflow1.ui.Screen

/**
 * Extended by the activity-session and logged-out components, each supplying its own root
 * workflow.
 */
interface RootSessionComponent : RootScopeRunnerComponent {
  /**
   * The returned [Workflow] is the root container workflow of this session scope.
   */
  fun scopeRootContainerWorkflow(): Workflow<Unit, Exit, Screen>
}
