package com.squareup.gson

import javax.inject.Qualifier

/** The plain Gson of [GsonProvider]. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class SimpleGson

/** The Gson of [WireGsonProvider], which also reads and writes protos. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class WireGson
