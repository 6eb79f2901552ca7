/*
 * Tests that LegacyRootWorkflowActivityDelegate shows a two-entry legacy history (home, with a tip
 * sheet above it) and routes back presses correctly. Back presses go through the activity's
 * OnBackPressedDispatcher, first to the legacy views' own handlers, then to popping the history,
 * then to finishing the activity. A Mortar root scope supplies a TreeKeyViewBuilder that draws
 * each key as a TextView of its name and attaches a back handler, so the test can read which
 * entries are on screen after each press. The delegate's nextHistory stream is recorded by size,
 * and a stub accessibility scrubber records every view it is given. View changes are posted to the
 * main looper, so the test idles it after setting the content and after the pop.
 */
package com.squareup.container.inversion

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.squareup.accessibility.AccessibilityScrubberSetup
import com.squareup.container.ContainerBackgroundsProvider
import com.squareup.container.ContainerTreeKey
import com.squareup.container.PosLayering
import com.squareup.development.drawer.DialogContentViewInitializer
import com.squareup.fullscreen.FullScreenManager
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.util.Device
import com.squareup.util.ScreenSize
import com.squareup.workflow.pos.ui.HandlesBack
import com.squareup.workflow1.ui.ViewEnvironment
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import mortar.MortarScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shadow.flow.History

@RunWith(RobolectricTestRunner::class)
class LegacyRootWorkflowActivityDelegateTest {
  /**
   * The texts the test asserts, "HomeKey" and "TipSheetKey", come from these keys' toString, which
   * the view builder below writes into each view.
   */
  object HomeKey : ContainerTreeKey()
  object TipSheetKey : ContainerTreeKey()

  /**
   * Robolectric builds the activity and moves it through its setup lifecycle, so
   * setActivityContentView and back dispatch can run on it directly.
   */
  private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
  /**
   * Holds each view handed to the scrubber's takeView; the test expects exactly one entry, the
   * container layout.
   */
  private val scrubbed = mutableListOf<View>()
  /**
   * Counts presses consumed by the tip sheet's own handler; the test expects 1 after two presses.
   */
  private var tipSheetBacks = 0

  /** Legacy views show their key; the tip sheet's view takes one back press itself, the home view's declines them all. */
  private val appScope = MortarScope.buildRootScope().withService(TreeKeyViewBuilder.SERVICE_NAME, object : TreeKeyViewBuilder {
    // Called by the delegate once per history entry; the returned view is what texts() later
    // reads.
    override fun viewForKey(
      key: ContainerTreeKey,
      context: Context,
      container: ViewGroup,
      initialEnvironment: ViewEnvironment,
      environments: Observable<ViewEnvironment>
    ) = TextView(context).apply {
      text = key.toString()
      if (key == TipSheetKey) {
        val dispatcher = RealPosBackHandlerDispatcher()
        // The handler must call the value addBackHandler returns, which only exists after that
        // call, so it is kept in a lateinit var assigned from the call's result.
        lateinit var stopHandling: () -> Unit
        // On a press it counts, calls stopHandling and returns true to consume the press; the test
        // then expects the following press to pop the tip sheet rather than reach this handler
        // again.
        stopHandling = dispatcher.addBackHandler { tipSheetBacks++; stopHandling(); true }
        // Attaching the dispatcher to the view lets HandlesBack find the handler when the press
        // reaches the tip sheet.
        HandlesBack.Helper.setBackHandler(this, dispatcher)
      }
      if (key == HomeKey) {
        // The home view's handler returns false for every press, so presses fall through it; with
        // only home left, the press finishes the activity.
        HandlesBack.Helper.setBackHandler(this, RealPosBackHandlerDispatcher().apply { addBackHandler { false } })
      }
    }
  }).build("app")

  /**
   * Collects the text of every TextView depth-first, in child order. Any other view must be a
   * ViewGroup, or the cast throws.
   */
  private fun texts(view: View): List<String> =
    if (view is TextView) listOf(view.text.toString())
    else (0 until (view as ViewGroup).childCount).flatMap { texts(view.getChildAt(it)) }

  /**
   * Runs every task queued on the main looper, including the posted view updates that follow a
   * history change.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test fun hostsTheLegacyHistoryAndBackGoesToItsViewsThenPopsItThenFinishes() {
    val histories = mutableListOf<Int>()
    // The history lambda yields [HomeKey, TipSheetKey] with the tip sheet on top, and the layering
    // lambda places TipSheetKey on the SHEET layer and every other key on BODY.
    val delegate = LegacyRootWorkflowActivityDelegate(
      activity,
      object : Device { override val screenSize = MutableStateFlow(ScreenSize.PHONE) },
      ContainerBackgroundsProvider(),
      { History.emptyBuilder().push(HomeKey).push(TipSheetKey).build() },
      MortarWorkflow.MortarWorkflowFactory(),
      BasicRootWorkflowProvider,
      PosDialogHelpers(object : DialogContentViewInitializer {}, object : FullScreenManager {}, object : AccessibilityScrubberSetup {
        override fun takeView(view: View) { scrubbed += view }
      }),
      appScope,
      false,
      null,
      null,
      { key -> if (key == TipSheetKey) PosLayering.SHEET else PosLayering.BODY },
      { it },
      {},
      {},
      Dispatchers.Main.immediate,
      MainActivityBackHandler()
    )
    // Records the size of each history the delegate emits: 2 for the starting history and 1 after
    // the pop, giving [2, 1].
    delegate.nextHistory.subscribe { histories += it.size }

    delegate.setActivityContentView()
    idle()

    val layout = activity.findViewById<ViewGroup>(R.id.container_layout)
    // The scrubber received only the container layout found by its id, not the individual legacy
    // views.
    assertEquals(listOf(layout), scrubbed)
    assertEquals(listOf("HomeKey", "TipSheetKey"), texts(layout))

    // The first press is consumed by the tip sheet's handler, so both views stay.
    activity.onBackPressedDispatcher.onBackPressed()
    assertEquals(listOf("HomeKey", "TipSheetKey"), texts(layout))
    // The second press finds the tip sheet handler removed, so the delegate pops the tip sheet.
    // Idling lets the view change and the history emission land before the asserts.
    activity.onBackPressedDispatcher.onBackPressed()
    idle()
    assertEquals(1, tipSheetBacks)
    assertEquals(listOf("HomeKey"), texts(layout))
    assertEquals(listOf(2, 1), histories)
    assertFalse(activity.isFinishing)

    // Only home remains, and its handler declines, so the press falls through to finishing the
    // activity.
    activity.onBackPressedDispatcher.onBackPressed()
    assertTrue(activity.isFinishing)
  }
}
