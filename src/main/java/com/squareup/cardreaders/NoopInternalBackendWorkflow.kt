package com.squareup.cardreaders

import com.squareup.cardreader.Lifecycle
import com.squareup.workflow1.StatelessWorkflow

/**
 * Internal backend workflow that renders nothing.
 */
internal class NoopInternalBackendWorkflow :
  StatelessWorkflow<Unit, Nothing, Unit>(), InternalBackendWorkflow {
  /** Asks for the default internal features. */
  override fun featureCreationMessage(): Lifecycle.CreateFeatures =
    Lifecycle.CreateFeatures.CreateInternalFeatures.Default

  override fun render(
    renderProps: Unit,
    context: RenderContext
  ) {}
}
