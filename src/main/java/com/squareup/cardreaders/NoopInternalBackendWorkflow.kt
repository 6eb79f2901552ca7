package com.squareup.cardreaders

import com.squareup.cardreader.Lifecycle
import com.squareup.workflow1.StatelessWorkflow

/**
 * Internal backend workflow that renders nothing.
 */
internal class NoopInternalBackendWorkflow :
  StatelessWorkflow<Unit, Nothing, Unit>(), InternalBackendWorkflow {
  /**
   * Asks for remote features built on the default internal features, the same message the no-op
   * remote backend sends.
   */
  override fun featureCreationMessage(): Lifecycle.CreateFeatures =
    Lifecycle.CreateFeatures.CreateRemoteFeatures(Lifecycle.CreateFeatures.CreateInternalFeatures.Default)

  override fun render(
    renderProps: Unit,
    context: RenderContext
  ) {}
}
