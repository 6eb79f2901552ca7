package com.squareup.user

import javax.inject.Qualifier

/** The signed-in seller's merchant token. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MerchantToken
