/*
 * A suspend function object whose invocation does nothing and returns immediately.
 */
package com.squareup.cardreaders

internal object EmptySuspendAction : suspend () -> Unit {
  override suspend fun invoke() {
    // empty
  }
}
