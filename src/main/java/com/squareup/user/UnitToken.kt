package com.squareup.user

import javax.inject.Qualifier

/** The signed-in seller's unit (location) token. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UnitToken
