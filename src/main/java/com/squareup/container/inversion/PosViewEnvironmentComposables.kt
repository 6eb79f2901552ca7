/*
 * A composable lambda that draws any ComposeScreen by calling its Content with the given
 * environment.
 */
package com.squareup.container.inversion

import androidx.compose.runtime.Composable
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.compose.ComposeScreen

internal val composeScreenContent: @Composable (ComposeScreen, ViewEnvironment) -> Unit = { screen, environment ->
  screen.Content(environment)
}
