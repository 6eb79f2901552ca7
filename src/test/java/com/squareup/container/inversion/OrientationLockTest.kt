/*
 * Tests OrientationLockWrapper around a MortarLayoutScreen whose key implements LocksOrientation.
 * The test expects the wrapper to set the activity's requestedOrientation from the key's phone or
 * tablet orientation, chosen by ScreenSizeKey in the environment. The Mortar root scope provides
 * the TreeKeyViewBuilder, whose views print the name of the scope they were built in. After that
 * scope is destroyed, the same screen is shown again. The builder no longer produces its view, and
 * the test expects a portrait lock with the phone environment.
 */
package com.squareup.container.inversion

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.squareup.container.ContainerTreeKey
import com.squareup.container.LocksOrientation
import com.squareup.util.ScreenSize
import com.squareup.workflow.pos.Orientation
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.startShowing
import com.squareup.workflow1.ui.toViewFactory
import io.reactivex.Observable
import mortar.MortarScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrientationLockTest {
  /**
   * Asks for portrait on phones and landscape on tablets.
   */
  object PinPadKey : ContainerTreeKey(), LocksOrientation {
    override val orientationForPhone = Orientation.PORTRAIT
    override val orientationForTablet = Orientation.LANDSCAPE
  }

  /**
   * The theme is set before setup so the AppCompatActivity can be created with an AppCompat theme.
   */
  private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
    .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

  /** Legacy views name the Mortar scope they were built in. */
  private val scope = MortarScope.buildRootScope().withService(TreeKeyViewBuilder.SERVICE_NAME, object : TreeKeyViewBuilder {
    override fun viewForKey(
      key: ContainerTreeKey,
      context: Context,
      container: ViewGroup,
      initialEnvironment: ViewEnvironment,
      environments: Observable<ViewEnvironment>
    ) = TextView(context).apply { text = MortarScope.getScope(context).name }
  }).build("workflow")

  @Test fun aLegacyScreensVoteLocksTheActivityAndWithoutAVoteTheDefaultsApply() {
    val tablet = ViewEnvironment.EMPTY + (ScreenSizeKey to ScreenSize.TABLET)
    val pinPad = OrientationLockWrapper(MortarLayoutScreen(PinPadKey, scope))
    // With ScreenSizeKey at TABLET, the key's LANDSCAPE asks the activity for
    // SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
    val holder = pinPad.toViewFactory(tablet).startShowing(pinPad, tablet, activity, FrameLayout(activity))

    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
    // The view was built in a scope named by the key's scopeName, not in the root "workflow"
    // scope.
    assertEquals(PinPadKey.scopeName, (holder.view as TextView).text.toString())

    // Destroys the root scope, then shows the same key again under that dead scope.
    scope.destroy()
    val blank = OrientationLockWrapper(MortarLayoutScreen(PinPadKey, scope))
    val phone = ViewEnvironment.EMPTY
    val blankHolder = blank.toViewFactory(phone).startShowing(blank, phone, activity, FrameLayout(activity))
    // The returned view is not the builder's TextView, so the builder was not used.
    assertTrue(blankHolder.view !is TextView)
    // EMPTY carries no TABLET value, and the activity ends up locked to portrait.
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
  }
}
