/*
 * Tests MarketStackScreen, which draws a body rendering with Market overlays stacked above it. One
 * test shows it in a WorkflowLayout driven by a StateFlow; the other starts its view factory
 * directly. Label writes its text into a TextView and stores the environment's PosModalConfig
 * isModal flag in the view's tag, so the tests can see whether the body was told a modal covers
 * it. A LogcatLogger installed by the first test captures navigation messages. The second test
 * checks the tablet layout of a MarinCard, and that showing a legacy screen with the
 * DO_NOT_USE_SLOT_DEPENDENT modal style inside a MarinCard throws IllegalStateException.
 */
package com.squareup.container.inversion

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.squareup.container.marketoverlay.MarinCard
import com.squareup.container.marketoverlay.SheetModal
import com.squareup.util.ScreenSize
import com.squareup.workflow.pos.BasePosViewBuilder
import com.squareup.workflow.pos.MarketModalStyle
import com.squareup.workflow.pos.PosViewBuilderViewRegistry
import com.squareup.workflow.pos.ScreenHint
import com.squareup.workflow.pos.legacy.LayerRendering
import com.squareup.workflow.pos.legacy.ScreenKey
import com.squareup.workflow1.ui.AndroidScreen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.WorkflowLayout
import com.squareup.workflow1.ui.plus
import com.squareup.workflow1.ui.startShowing
import com.squareup.workflow1.ui.toViewFactory
import com.squareup.workflow1.ui.withEnvironment
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import logcat.LogPriority
import logcat.LogcatLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarketStackScreenTest {
  /** Shows its text; remembers whether the environment said a modal was up. */
  data class Label(val text: String) : AndroidScreen<Label> {
    /**
     * The update lambda runs for every rendering the holder receives, so text and tag always
     * reflect the latest Label and environment.
     */
    override val viewFactory: ScreenViewFactory<Label>
      get() = ScreenViewFactory.fromCode { _, env, context, _ ->
        val view = TextView(context)
        ScreenViewHolder(env, view) { label, e -> view.text = label.text; view.tag = e[PosModalConfig].isModal }
      }
  }

  /** A legacy screen that asks for the Market slot-dependent style. */
  object LegacyCard : LayerRendering

  /**
   * A plain ComponentActivity, set up by Robolectric, hosts the layout and supplies the context
   * for direct factory calls.
   */
  private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

  /**
   * Returns TextViews depth-first in child order, so the body's view comes before any overlay's.
   * Non-TextViews are cast to ViewGroup.
   */
  private fun texts(view: View): List<TextView> =
    if (view is TextView) listOf(view) else (0 until (view as ViewGroup).childCount).flatMap { texts(view.getChildAt(it)) }

  @Test fun showsTheBodyWithMarketOverlaysOnTopInAWorkflowLayout() {
    val crumbs = mutableListOf<String>()
    // Every message logged through logcat is appended to crumbs, including the navigation messages
    // counted below.
    LogcatLogger.install(object : LogcatLogger {
      override fun log(priority: LogPriority, tag: String, message: String) { crumbs += message }
    })
    val layout = WorkflowLayout(activity).also { activity.setContentView(it) }
    // Starts with body "settings" and one SheetModal named "s" showing "sheet".
    val renderings = MutableStateFlow(MarketStackScreen(Label("settings"), listOf(SheetModal(Label("sheet"), "s"))))

    // take collects the flow while the activity lifecycle is active. Idling the main looper lets
    // the first rendering be drawn before the asserts.
    layout.take(activity.lifecycle, renderings)
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(listOf("settings", "sheet"), texts(layout).map { it.text.toString() })
    // The tag is true, so the body was rendered with isModal set while the sheet covered it.
    assertEquals(true, texts(layout).first().tag)
    // Both the body and the sheet are Labels, so the test expects exactly two NAVIGATION messages
    // naming Label as the destination.
    assertEquals(2, crumbs.count { it.startsWith("NAVIGATION") && "to: MarketStackScreenTest.Label" in it })

    // A new value with no overlays removes the sheet and updates the body in place. After idling,
    // one view remains and its tag is false.
    renderings.value = MarketStackScreen(Label("settings, sheet closed"))
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(listOf("settings, sheet closed"), texts(layout).map { it.text.toString() })
    assertEquals(false, texts(layout).first().tag)
  }

  @Test fun marinCardsGetAScrimOnTabletsAndASlotDependentHintOnACardFails() {
    // ScreenSizeKey set to TABLET is what gives a MarinCard its tablet layout in this test.
    val tablet = ViewEnvironment.EMPTY + (ScreenSizeKey to ScreenSize.TABLET)
    // withEnvironment carries the tablet value on the rendering itself, so it applies even though
    // the factory and startShowing are given only EMPTY.
    val onTablet = MarketStackScreen(Label("body"), listOf(MarinCard(Label("card"), "c"))).withEnvironment(tablet)
    val holder = onTablet.toViewFactory(ViewEnvironment.EMPTY).startShowing(onTablet, ViewEnvironment.EMPTY, activity)
    val root = holder.view as ViewGroup
    // On tablet the root holds three children in order: the body, a wrapper whose first child is
    // clickable (the scrim), and the card showing "card".
    assertEquals(3, root.childCount)
    assertTrue((root.getChildAt(1) as ViewGroup).getChildAt(0).isClickable)
    assertEquals("card", texts(root.getChildAt(2)).single().text.toString())

    // This registry has one legacy builder, keyed by LegacyCard's class name. Its hint asks for
    // Market design with MarketModalStyle.DO_NOT_USE_SLOT_DEPENDENT.
    val legacy = PosViewBuilderViewRegistry(object : BasePosViewBuilder() {
      override fun getKeys() = setOf(ScreenKey<Any>(LegacyCard::class.java.name))
      override fun getHintForKey(screenKey: ScreenKey<*>) =
        ScreenHint(useMarketDesign = true, marketModalStyle = MarketModalStyle.DO_NOT_USE_SLOT_DEPENDENT)
      override fun <T : Any> buildView(
        screenKey: ScreenKey<T>,
        screensAndEnvs: Observable<Pair<T, ViewEnvironment>>,
        container: ViewGroup,
        contextForNewView: Context,
        initialViewEnvironment: ViewEnvironment
      ) = TextView(contextForNewView)
    })
    val env = ViewEnvironment.EMPTY + legacy
    // Wraps the legacy rendering in a MarinCard without a name argument; the registry reaches the
    // factory through env.
    val hinted = MarketStackScreen(Label("body"), listOf(MarinCard(LegacyCard)))
    // Starting the view fails with IllegalStateException once the card's hint carries that modal
    // style.
    assertThrows(IllegalStateException::class.java) {
      hinted.toViewFactory(env).startShowing(hinted, env, activity)
    }
  }
}
