package com.squareup.api

import javax.inject.Qualifier

/** The current session token (a `Provider<String>`, null or empty when logged out). */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class SessionToken
