/*
 * Checks that a screen factory built with marketScreenComposableFactory renders inside a
 * Market-themed context and links its composable to a back-handler dispatcher. The test registry
 * renders Prompt screens. Each one adds an onBack handler to LocalPosBackHandlerDispatcher while
 * takesBack is true and removes it on dispose. A nested prompt renders through the same env, so
 * inner and outer see one dispatcher. Back presses go through the activity's
 * OnBackPressedDispatcher. Each test then reads what the handlers recorded, or whether the
 * activity began finishing.
 */
package com.squareup.market.workflow

import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.squareup.ui.market.core.theme.MarketThemedContext
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.ViewRegistry
import com.squareup.workflow1.ui.compose.WorkflowRendering
import com.squareup.workflow1.ui.plus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketScreenComposableFactoryTest {
  @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

  /** Shows [text] and takes back presses while [takesBack]; shows [inner] below itself. */
  data class Prompt(val text: String, val takesBack: Boolean, val onBack: () -> Unit, val inner: Prompt? = null) : Screen

  private val env: ViewEnvironment = ViewEnvironment.EMPTY + ViewRegistry(
    marketScreenComposableFactory<Prompt> { prompt ->
      val dispatcher = LocalPosBackHandlerDispatcher.current
      // Keyed on the dispatcher and takesBack, so switching takesBack to false disposes this
      // effect and calls the remover from onDispose.
      DisposableEffect(dispatcher, prompt.takesBack) {
        // The handler returns true to mark the press as consumed. When takesBack is false, nothing
        // is added and the remover is an empty lambda.
        val remove = if (prompt.takesBack) dispatcher.addBackHandler { prompt.onBack(); true } else ({})
        onDispose { remove() }
      }
      // The node text carries the theme check, so a test can read it as text, e.g. "Tap to pay,
      // themed: true".
      BasicText("${prompt.text}, themed: ${LocalContext.current is MarketThemedContext}")
      prompt.inner?.let { WorkflowRendering(it, env) }
    }
  )

  /**
   * onBackPressed has to run on the UI thread, hence runOnUiThread.
   */
  private fun pressBack() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

  @Test fun showsTheScreenInTheMarketThemeAndHandsItTheBackPresses() {
    var backs = 0
    rule.setContent { WorkflowRendering(Prompt("Tap to pay", true, { backs++ }), env) }

    rule.onNodeWithText("Tap to pay, themed: true").assertIsDisplayed()
    pressBack()
    assertEquals(1, backs)
    // The prompt consumed the press, so the activity's default back step, finishing, did not run.
    assertFalse(rule.activity.isFinishing)
  }

  @Test fun nestedScreensShareTheOuterDispatcherAndUnhandledPressesReachTheActivity() {
    val backs = mutableListOf<String>()
    var shown by mutableStateOf(
      Prompt("outer", true, { backs += "outer" }, inner = Prompt("inner", true, { backs += "inner" }))
    )
    rule.setContent { WorkflowRendering(shown, env) }

    pressBack()
    // Both prompts take back presses, yet only the inner prompt's handler ran.
    assertEquals(listOf("inner"), backs)

    // The new screen has takesBack false and no inner prompt, so both handlers are disposed.
    // waitForIdle lets that recomposition and disposal finish before the next press.
    shown = Prompt("outer", false, { backs += "outer" })
    rule.waitForIdle()
    pressBack()
    assertEquals(listOf("inner"), backs)
    // With no handler left, the press falls through to the activity, which starts finishing.
    assertTrue(rule.activity.isFinishing)
  }
}
