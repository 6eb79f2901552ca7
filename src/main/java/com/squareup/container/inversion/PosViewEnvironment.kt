/*
 * Builds one ViewEnvironment that looks up views through PosViewFactoryFinder and composables
 * through PosComposableFactoryFinder.
 */
package com.squareup.container.inversion

import com.squareup.workflow1.ui.ScreenViewFactoryFinder
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.compose.ScreenComposableFactoryFinder
import com.squareup.workflow1.ui.compose.withComposeInteropSupport

/**
 * Every read returns the same instance, which is built once.
 */
val posViewEnvironment
  get() = PosViewEnvironment

/**
 * Compose interop is added last, after both finders are set.
 */
private val PosViewEnvironment: ViewEnvironment =
  ViewEnvironment.EMPTY
    .plus(ScreenViewFactoryFinder to PosViewFactoryFinder)
    .plus(ScreenComposableFactoryFinder to PosComposableFactoryFinder)
    .withComposeInteropSupport()
