/*
 * Shows the Mortar view for a container tree key inside workflow UI. The factory first makes a
 * child context from the rendering; if none comes back it drops a breadcrumb and shows BlankScreen
 * instead. Otherwise it builds the key's view with HonorHasSpot turned off and reports its
 * visibility to Mortar. Each later rendering only casts the key's orientation vote and pushes the
 * new environment through a relay to the subcomponent views; the view itself is never rebuilt by
 * showRendering.
 */
package com.squareup.container.inversion

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.container.ContainerTreeKey
import com.squareup.container.LocksOrientation
import com.squareup.container.MortarScopeContainer
import com.squareup.crash.Breadcrumb
import com.squareup.navigation.log.ScreenLogDetails
import com.squareup.navigation.log.toScreenLogName
import com.squareup.workflow.pos.LayerScreenRendering
import com.squareup.workflow.pos.setPosEnvironment
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ScreenViewRunner
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.map
import com.squareup.workflow1.ui.startShowing
import mortar.MortarScope

/**
 * A container [Screen] for a Mortar view.
 */
class MortarLayoutScreen(
  key: ContainerTreeKey,
  workflowScope: MortarScope
) : MortarRendering(key, workflowScope), LayerScreenRendering<MortarLayoutScreen>,
  ScreenLogDetails.HasLogName {

  /**
   * Derived from the key, so two screens with equal keys share a log name.
   */
  override val screenLogName: String get() = key.toScreenLogName()

  override val viewFactory: ScreenViewFactory<MortarLayoutScreen> =
    ScreenViewFactory.fromCode<MortarLayoutScreen> {
        initialRendering, initialViewEnvironment, contextForNewView, container ->
      initialRendering.createContextOrNull(contextForNewView)
        ?.let { subcontext ->
          // HonorHasSpot is turned off for views shown in a workflow-style setup.
          val environment = initialViewEnvironment + (HonorHasSpot to false)

          // A relay shares each new env with all subcomponent views.
          val envRelay = PublishRelay.create<ViewEnvironment>()

          // container is asserted non-null here and throws if absent; the relay's map forces
          // HonorHasSpot to false on every later environment, matching the initial one.
          val view = treeKeyViewBuilder.viewForKey(
              initialRendering.key, subcontext, container!!,
              environment, envRelay.map { env -> env + (HonorHasSpot to false) }
          ).also { view ->
            MortarScopeContainer.reportVisibilityToMortar(view)
            // Sets the same environment that the ScreenViewHolder below is built with.
            view.setPosEnvironment(environment)
          }

          ScreenViewHolder(
            environment,
            view,
            object : ScreenViewRunner<MortarLayoutScreen> {
              // Receives every rendering after the first; it neither changes the key nor replaces
              // the view.
              override fun showRendering(
                mortarScreen: MortarLayoutScreen,
                environment: ViewEnvironment
              ) {

                // Cast the key's orientation lock vote, if it has one
                (mortarScreen.key as? LocksOrientation)?.run {
                  // The request must be in the environment, as OrientationLockWrapperHolder
                  // supplies; otherwise its default throws, and request throws when this vote
                  // conflicts with an earlier one.
                  val lockRequest = environment.get(OrientationLockRequest)
                  lockRequest.request(orientationForPhone, orientationForTablet)
                }

                // Forwarded to the view after the vote, so subcomponents see each new environment.
                envRelay.accept(environment)
              }
            }
          )
        }
        ?: run {
          // The breadcrumb records which key rendered blank.
          Breadcrumb.drop("BLANK_SCREEN", mapOf("rendered for" to initialRendering.key.toString()))
          // BlankScreen's factory is mapped to accept this rendering type, so the holder returned
          // still shows MortarLayoutScreen.
          BlankScreen.viewFactory
            .map { _: MortarLayoutScreen -> BlankScreen }
            .startShowing(
              initialRendering,
              initialViewEnvironment,
              contextForNewView,
              container
            )
        }
    }
}
