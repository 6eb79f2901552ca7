package com.squareup.thread

import javax.inject.Qualifier

/** The main (UI) thread's dispatcher, scheduler or thread enforcer. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Main
