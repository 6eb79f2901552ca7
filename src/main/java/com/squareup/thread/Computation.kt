package com.squareup.thread

import javax.inject.Qualifier

/** The coroutine context (or scheduler) for CPU-bound work. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Computation
