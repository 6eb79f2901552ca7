package com.squareup.cardreaders

import javax.inject.Qualifier

/** Marks the device setting that says whether ECR readers may be used. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EcrEnabled
