// Stand-in for the SQL query runtime's coroutines extensions, 1.x API (not served): written from
// this project's callers; built on kotlinx-coroutines.
package com.squareup.sqldelight.runtime.coroutines

import com.squareup.sqldelight.Query
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** Emits this query at once and again after each write that changes its table (conflated). */
fun <T : Any> Query<T>.asFlow(): Flow<Query<T>> = flow {
  val changes = Channel<Unit>(Channel.CONFLATED)
  changes.trySend(Unit)
  val listener = Query.Listener { changes.trySend(Unit) }
  addListener(listener)
  try {
    for (change in changes) emit(this@asFlow)
  } finally {
    removeListener(listener)
  }
}

/** Runs each emitted query on [context] and emits all its rows. */
fun <T : Any> Flow<Query<T>>.mapToList(context: CoroutineContext = Dispatchers.Default): Flow<List<T>> =
  map { withContext(context) { it.executeAsList() } }
