/*
 * Marks Market classes, functions or properties as experimental, with an optional message.
 */
package com.squareup.ui.market

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalMarketApi(val message: String = "")
