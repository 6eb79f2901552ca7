package com.squareup.thread

import javax.inject.Qualifier

/** The background (I/O) dispatcher, scheduler or coroutine context. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IO
