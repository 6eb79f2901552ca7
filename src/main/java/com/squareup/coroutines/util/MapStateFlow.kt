package com.squareup.coroutines.util

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A StateFlow whose value is [transform] of this one's current value, computed on each read, with
 * no coroutine scope of its own. Collectors see each distinct transformed value.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
fun <T, R> StateFlow<T>.mapStateFlow(transform: (T) -> R): StateFlow<R> = object : StateFlow<R> {
  override val value: R
    get() = transform(this@mapStateFlow.value)

  override val replayCache: List<R>
    get() = listOf(value)

  override suspend fun collect(collector: FlowCollector<R>): Nothing {
    this@mapStateFlow.map(transform).distinctUntilChanged().collect(collector)
    awaitCancellation()
  }
}
