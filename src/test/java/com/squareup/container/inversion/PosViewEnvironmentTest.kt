/*
 * Checks that a MarketComposeRendering shown inside a view-based WorkflowLayout, with
 * posViewEnvironment attached, is composed in a MarketThemedContext. The rendering prints whether
 * LocalContext is such a context, and the test looks for "themed: true" in the composed text.
 */
package com.squareup.container.inversion

import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.squareup.market.workflow.MarketComposeRendering
import com.squareup.ui.market.core.theme.MarketThemedContext
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.WorkflowLayout
import com.squareup.workflow1.ui.withEnvironment
import kotlinx.coroutines.flow.flowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PosViewEnvironmentTest {
  /**
   * The Compose rule launches a ComponentActivity and exposes its semantics tree to
   * onNodeWithText.
   */
  @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

  data class Receipt(val text: String) : MarketComposeRendering {
    // The boolean in the text shows whether whatever hosts this composable supplied a
    // Market-themed context.
    @Composable override fun Content(viewEnvironment: ViewEnvironment) =
      BasicText("$text, themed: ${LocalContext.current is MarketThemedContext}")
  }

  @Test fun marketComposeRenderingsAreDrawnInTheMarketThemeInAViewContainer() {
    // Views must be created and attached on the main thread, so the layout is built inside
    // runOnUiThread.
    rule.runOnUiThread {
      val layout = WorkflowLayout(rule.activity)
      rule.activity.setContentView(layout)
      // withEnvironment attaches posViewEnvironment to the rendering itself, and a one-item flow
      // is enough for one draw.
      layout.take(rule.activity.lifecycle, flowOf(Receipt("Paid").withEnvironment(posViewEnvironment)))
    }
    // The node is found only if the text reads "themed: true".
    rule.onNodeWithText("Paid, themed: true").assertIsDisplayed()
  }
}
