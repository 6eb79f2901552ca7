/*
 * Provides an InternalConnector that accepts connector props but emits no output and renders Unit,
 * so no connection work is done.
 */
package com.squareup.cardreaders

import com.squareup.workflow1.StatelessWorkflow

/**
 * Internal connector that renders nothing.
 */
internal class NoopInternalConnectorWorkflow :
  StatelessWorkflow<CardreaderConnectorProps, Nothing, Unit>(), InternalConnector {
  override fun render(
    renderProps: CardreaderConnectorProps,
    context: RenderContext
  ) {}
}
