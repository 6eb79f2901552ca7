package com.squareup.container.inversion

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.squareup.container.ContainerTreeKey
import com.squareup.workflow.pos.Orientation
import com.squareup.workflow1.ui.AndroidScreen
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.ViewEnvironmentKey
import com.squareup.workflow1.ui.toViewFactory
import io.reactivex.Observable
import mortar.MortarScope

/** Builds the legacy view of a [ContainerTreeKey]; found as a service of the workflow's Mortar scope. */
interface TreeKeyViewBuilder {
  fun viewForKey(
    key: ContainerTreeKey,
    context: Context,
    container: ViewGroup,
    initialEnvironment: ViewEnvironment,
    environments: Observable<ViewEnvironment>
  ): View

  companion object {
    const val SERVICE_NAME = "com.squareup.container.inversion.TreeKeyViewBuilder"
  }
}

/** A rendering that shows the legacy view of [key] in its own Mortar scope under [workflowScope]. */
abstract class MortarRendering(val key: ContainerTreeKey, val workflowScope: MortarScope) {
  val treeKeyViewBuilder: TreeKeyViewBuilder
    get() = workflowScope.getService(TreeKeyViewBuilder.SERVICE_NAME)

  /** A context in the key's scope (made on first use), or null once the workflow's scope is gone. */
  fun createContextOrNull(context: Context): Context? {
    if (workflowScope.isDestroyed) return null
    val scope = workflowScope.findChild(key.scopeName) ?: workflowScope.buildChild().build(key.scopeName)
    return scope.createContext(context)
  }
}

/** Whether legacy views honour their "has spot" layout hints; workflow-hosted views turn it off. */
object HonorHasSpot : ViewEnvironmentKey<Boolean>() {
  override val default = true
}

/** The orientations used when no shown screen votes for one. */
data class OrientationLockDefaults(
  val defaultForPhone: Orientation = Orientation.PORTRAIT,
  val defaultForTablet: Orientation = Orientation.UNLOCKED
) {
  companion object : ViewEnvironmentKey<OrientationLockDefaults>() {
    override val default = OrientationLockDefaults()
  }
}

/** Shows [content] and then locks the activity's orientation as the screens inside voted. */
class OrientationLockWrapper(val content: Screen) : AndroidScreen<OrientationLockWrapper> {
  override val viewFactory: ScreenViewFactory<OrientationLockWrapper>
    get() = ScreenViewFactory.fromCode { initial, env, context, container ->
      val first = initial.content
      @Suppress("UNCHECKED_CAST")
      val inner = first.toViewFactory(env).buildView(first, env, context, container) as ScreenViewHolder<Screen>
      OrientationLockWrapperHolder(inner) { it.content }
    }
}
