/*
 * Callback that accepts a set of filter strings and ignores it.
 */
package com.squareup.ui.market.components

import kotlinx.collections.immutable.ImmutableSet

private object NoOpFilterSetCallback : (ImmutableSet<String>) -> Unit {
  override fun invoke(filters: ImmutableSet<String>) {}
}
