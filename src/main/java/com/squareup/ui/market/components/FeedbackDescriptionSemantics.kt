/*
 * Wraps a fixed string as a semantics block that sets the node's content description whenever it
 * is applied to a receiver.
 */
package com.squareup.ui.market.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class FeedbackDescriptionSemantics(
  private val feedbackDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = feedbackDescription
  }
}
