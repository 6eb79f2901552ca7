/*
 * Builds Mosaic UI models through a small helper, creates their view refs, binds them and inspects
 * the resulting Android views. The tests cover the size of a page indicator's dots drawable, an
 * image sized to fit its circles, and an icon button's handling of repeated clicks and its enabled
 * flag.
 */
package com.squareup.ui.market.ui.mosaic

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageButton
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.squareup.ui.model.resources.DrawableProvider
import com.squareup.ui.model.resources.mpx
import com.squareup.ui.mosaic.core.MosaicLocals
import com.squareup.ui.mosaic.core.UiModel
import com.squareup.ui.mosaic.core.UiModelContext
import com.squareup.ui.mosaic.core.ViewRef
import com.squareup.ui.mosaic.drawables.FixedColorModel
import com.squareup.ui.mosaic.drawables.circle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MosaicComponentsTest {
  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
  /**
   * The helper applies the block to a fresh UiModelContext with default locals, and callers read
   * the models it collected.
   */
  private fun models(block: UiModelContext<Unit>.() -> Unit) = UiModelContext(context, MosaicLocals()) { }.apply(block)

  @Test fun pageIndicatorDrawsOneDotPerPageWithTheSelectedOneLarger() {
    val model = models { marketPageIndicator(count = 3, index = 1) }.models.single() as MarketPageIndicator.Model<*>
    val ref = MarketPageIndicator.Ref(context).apply { bind(model) }
    val dots = (ref.androidView.getChildAt(0) as ImageView).drawable
    // Standard style at density 1: dots 6px, selected 8px, 8px apart: (8 + 6) * 2 + 8.
    assertEquals(36, dots.intrinsicWidth)
    // The height is that of the larger, selected dot.
    assertEquals(8, dots.intrinsicHeight)
  }

  @Test fun imageOfCirclesIsAsLargeAsTheCirclesItHolds() {
    val model = models {
      image {
        // Sizes act as diameters: this circle spans 0 to 10 in both directions.
        circle(10.mpx, FixedColorModel(Color.RED))
        // This circle is offset 12 to the right and spans 12 to 18, so the image is 18 wide and
        // max(10, 6) = 10 tall.
        leftTop(12.mpx, 0.mpx) { circle(6.mpx, FixedColorModel(Color.BLUE)) }
      }
    }.models.single()
    @Suppress("UNCHECKED_CAST")
    val ref = model.createViewRef(context) as ViewRef<UiModel<*>, ImageView>
    ref.bind(model)
    assertEquals(18 to 10, ref.androidView.drawable.let { it.intrinsicWidth to it.intrinsicHeight })
  }

  @Test fun iconButtonClicksOnceForQuickRepeatsAndFollowsEnabled() {
    var clicks = 0
    val model = models { marketIconButton(DrawableProvider { ColorDrawable() }, onClick = { clicks++ }) }
      .models.single() as MarketIconButton.Model<*>
    val ref = model.createViewRef(context)
    @Suppress("UNCHECKED_CAST")
    (ref as com.squareup.ui.mosaic.core.ViewRef<MarketIconButton.Model<*>, ImageButton>).bind(model)
    ref.androidView.performClick()
    // A second click right after the first is not counted.
    ref.androidView.performClick()
    assertEquals(1, clicks)
    // Rebinding the same ref with a disabled copy updates the existing view in place.
    ref.bind(model.copy(isEnabled = false))
    assertFalse(ref.androidView.isEnabled)
  }
}
