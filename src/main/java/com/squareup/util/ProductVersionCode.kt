package com.squareup.util

import javax.inject.Qualifier

/** The SDK's version code. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProductVersionCode
