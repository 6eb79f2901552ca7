package com.squareup.http.useragent

import javax.inject.Qualifier

/** The User-Agent header value. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class UserAgent
