/*
 * Tests ComposeSheetModalDialogFactory. It shows a BladeOverlay holding a Compose screen in a
 * sheet dialog. The back handler dispatcher given to the factory reaches the composition through
 * LocalPosBackHandlerDispatcher. Cancelling the dialog calls the blade's cancel callback once. Tip
 * prints its text and the dispatcher's name, so one text lookup checks both the content and the
 * dispatcher.
 */
package com.squareup.container.marketoverlay

import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.squareup.market.workflow.LocalPosBackHandlerDispatcher
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.ui.market.modal.compose.composeRunnerForSheet
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.compose.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ComposeOverlayFactoriesTest {
  @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

  /** Shows its text and the name of the back dispatcher it was given. */
  data class Tip(val text: String) : ComposeScreen {
    // name() is read from the dispatcher found in composition, giving "via sheet" for the
    // dispatcher made below.
    @Composable override fun Content(viewEnvironment: ViewEnvironment) =
      BasicText("$text via ${LocalPosBackHandlerDispatcher.current.name()}")
  }

  @Test fun aComposeBladeIsShownInASheetDialogWithTheDispatcherAndCancellingItIsReported() {
    var cancels = 0
    // The trailing lambda is the blade's cancel callback; it counts calls so the test can expect
    // exactly 1.
    val blade = BladeOverlay(Tip("Add a tip"), "tip") { cancels++ }

    // Setting name to a lambda returning "sheet" makes this dispatcher recognizable in Tip's text.
    val dispatcher = RealPosBackHandlerDispatcher().apply { name = { "sheet" } }
    rule.runOnUiThread {
      // The factory is invoked with the blade and an empty environment on the UI thread, which
      // shows the dialog.
      ComposeSheetModalDialogFactory(composeRunnerForSheet(rule.activity), dispatcher)(blade, ViewEnvironment.EMPTY)
    }
    rule.onNodeWithText("Add a tip via sheet").assertIsDisplayed()

    // ShadowDialog returns the most recently shown dialog. The test cancels it on the UI thread,
    // then waits for idle so the callback has run before the count is checked.
    rule.runOnUiThread { ShadowDialog.getLatestDialog().cancel() }
    rule.waitForIdle()
    assertEquals(1, cancels)
  }
}
