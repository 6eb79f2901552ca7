/*
 * Supplies a RemoteBackendWorkflow whose rendering does nothing; only its feature creation request
 * carries behavior.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.Lifecycle
import com.squareup.workflow1.StatelessWorkflow

/**
 * Remote backend workflow that renders nothing.
 */
internal class NoopRemoteBackendWorkflow :
  StatelessWorkflow<Unit, Nothing, Unit>(), RemoteBackendWorkflow {
  /**
   * Wraps the default internal features request inside a remote features request.
   */
  override fun featureCreationMessage(): Lifecycle.CreateFeatures =
    Lifecycle.CreateFeatures.CreateRemoteFeatures(Lifecycle.CreateFeatures.CreateInternalFeatures.Default)

  override fun render(
    renderProps: Unit,
    context: RenderContext
  ) {}
}
