// Stand-in for the workflow library (not served): written from this project's callers.
package com.squareup.workflow1.rx2

import com.squareup.workflow1.Worker
import com.squareup.workflow1.asWorker
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

/** Subscribes when the worker starts; emits the single value or fails with the error. */
fun <T : Any> Single<out T>.asWorker(): Worker<T> = flow<T> { emit(await()) }.asWorker()

/** Subscribes when the worker starts; every item is kept until the workflow has handled it. */
fun <T : Any> Observable<out T>.asWorker(): Worker<T> =
  (this as Observable<T>).asFlow().buffer(Channel.UNLIMITED).asWorker()

/** Emits nothing; completes or fails with the completable. */
fun Completable.asWorker(): Worker<Nothing> = flow<Nothing> { await() }.asWorker()
