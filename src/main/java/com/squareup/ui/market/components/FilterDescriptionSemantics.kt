/*
 * Holds a filter description and, when invoked on a semantics receiver, assigns it as that node's
 * content description.
 */
package com.squareup.ui.market.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class FilterDescriptionSemantics(
  private val filterDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = filterDescription
  }
}
