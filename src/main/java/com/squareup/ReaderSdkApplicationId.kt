package com.squareup

import javax.inject.Qualifier

/** The host application's id as registered with the SDK. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReaderSdkApplicationId
