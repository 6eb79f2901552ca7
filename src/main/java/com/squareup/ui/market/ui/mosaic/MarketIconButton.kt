/*
 * Builds a deprecated Mosaic button that shows only an icon. marketIconButton puts together a
 * Model from the caller's params, icon, enabled flag, click handler and style, lets the caller's
 * block change it, and then adds it to the UiModelContext. The model creates an IconButtonViewRef.
 * That view ref builds an AppCompatImageButton whose background and minimum size come from the
 * style, and on every bind it applies the enabled state, a tinted icon with its size, and a
 * debounced click listener.
 */
package com.squareup.ui.market.ui.mosaic

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import com.squareup.ui.internal.utils.debounce.onClickDebounced
import com.squareup.ui.internal.utils.dimens.updatePadding
import com.squareup.ui.market.core.graphics.toColorStateList
import com.squareup.ui.market.core.theme.styles.MarketIconButtonStyle
import com.squareup.ui.market.core.theme.styles.computeWidthFrom
import com.squareup.ui.market.ui.extensions.toDrawableModel
import com.squareup.ui.model.resources.DrawableProvider
import com.squareup.ui.mosaic.core.StandardViewRef
import com.squareup.ui.mosaic.core.ViewRef
import com.squareup.ui.mosaic.core.ifChangedOrNew
import com.squareup.ui.market.core.components.defaults.IconButtonDefaults
import com.squareup.ui.market.core.components.properties.IconButton
import com.squareup.ui.market.core.theme.IconButtonStyleInputs
import com.squareup.ui.mosaic.core.UiModelContext

/**
 * A button that renders only the supplied icon.
 *
 * @see [marketIconButton]
 */
@Deprecated("Mosaic is deprecated. Use Market. See go/mosaicDeprecation")
internal object MarketIconButton {

  @Deprecated("Mosaic is deprecated. Use Market. See go/mosaicDeprecation")
  internal data class Model<P>(
    override val params: P,
    var icon: DrawableProvider,
    override var isEnabled: Boolean,
    override var onClick: () -> Unit,
    var style: MarketIconButtonStyle
  ) : MarketBaseButtonModel<ImageButton, P>() {

    override fun createViewRef(context: Context): ViewRef<*, *> {
      return IconButtonViewRef(context)
    }
  }

  class IconButtonViewRef(context: Context) :
    StandardViewRef<Model<*>, ImageButton>(context) {

    /**
     * Background and minimum sizes are read from the style only in createView, so a different
     * style has to produce a new view rather than a rebind.
     */
    override fun canUpdateTo(currentModel: Model<*>, newModel: Model<*>): Boolean =
      super.canUpdateTo(currentModel, newModel) && currentModel.style == newModel.style

    override fun createView(
      context: Context,
      model: Model<*>
    ): ImageButton {
      return AppCompatImageButton(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        background = model.style.background?.toDrawableModel()?.toDrawable(context)
        minimumHeight = model.style.minHeight.toSize(context)
        // Minimum width is derived from the minimum height through the style's width rule, so the
        // two stay in proportion.
        minimumWidth = model.style.computeWidthFrom(minimumHeight)
      }
    }

    override fun doBind(
      oldModel: Model<*>?,
      newModel: Model<*>
    ) {
      super.doBind(oldModel, newModel)
      androidView.isEnabled = newModel.isEnabled
      // The drawable is rebuilt, tinted and sized only when the icon provider changes or first
      // appears; removing the icon clears the image.
      ifChangedOrNew(
        oldModel?.icon,
        newModel.icon,
        onNew = { newIcon ->
          val iconDrawable =
            newIcon.toDrawable(context).apply {
              // The tint comes from the style's icon color and is applied before the drawable is
              // shown.
              setTintList(newModel.style.iconColor.toColorStateList())
            }

          androidView.setImageDrawable(iconDrawable)

          configureSize(androidView, iconDrawable, newModel.style, context)
        },
        onRemoved = { androidView.setImageDrawable(null) }
      )
      ifChangedOrNew(
        oldModel?.onClick,
        newModel.onClick
      ) {
        // The listener is replaced only when the onClick lambda changes; it calls the newModel
        // captured at that bind.
        androidView.onClickDebounced { newModel.onClick() }
      }
    }

    private fun configureSize(
      view: ImageButton,
      iconDrawable: Drawable,
      internalStyle: MarketIconButtonStyle,
      context: Context
    ) {
      val padding = internalStyle.padding.toOffset(context)
      view.updatePadding(padding, padding, padding, padding)

      // Height is the icon height plus padding on both sides, clamped to the view's limits. For
      // example, a 24px icon with 8px padding gives 40, which is raised to 48 if minimumHeight is
      // 48.
      val height = (iconDrawable.intrinsicHeightOrZero() + padding * 2)
        .coerceIn(view.minimumHeight, view.maxHeight)

      // Width comes from the clamped height by the style's rule and is then kept within the view's
      // current width limits.
      val width = internalStyle.computeWidthFrom(height)
        .coerceIn(view.minimumWidth, view.maxWidth)

      // Setting both minimum and maximum width to the same value fixes the button at exactly that
      // width.
      view.minimumWidth = width
      view.maxWidth = width
    }

    // Drawables without an intrinsic height report -1.
    private fun Drawable.intrinsicHeightOrZero(): Int {
      // A missing intrinsic height counts as zero, so the computed height comes from padding
      // alone.
      return intrinsicHeight.takeIf { it != -1 } ?: 0
    }

    /**
     * The button has no child view refs; it is a leaf in the view tree.
     */
    override val children: Sequence<ViewRef<*, *>>
      get() = emptySequence()
  }
}

/**
 * A button without a text label that shows only an [icon].
 *
 * @param[icon] The icon to show, from a [DrawableProvider].
 * @param[style] The style to use, by default resolved by [iconButtonStyle] from the
 * defaults in [com.squareup.ui.market.core.components.defaults.IconButtonDefaults].
 *
 * @see [IconButtonDefaults]
 * @see [iconButtonStyle]
 */
@Deprecated("Mosaic is deprecated. Use Market. See go/mosaicDeprecation")
internal fun <P> UiModelContext<P>.marketIconButton(
  icon: DrawableProvider,
  isEnabled: Boolean = true,
  style: MarketIconButtonStyle = iconButtonStyle(),
  onClick: () -> Unit = {},
  block: MarketIconButton.Model<P>.() -> Unit = {}
) {
  val model = MarketIconButton.Model(createParams(), icon, isEnabled, onClick, style)
  // The block runs before add, so any changes it makes to the model's var fields are part of the
  // model that gets added.
  block(model)
  add(model)
}

/**
 * Looks up the stylesheet's icon button style for the given size, rank and variant.
 */
@Deprecated("Mosaic is deprecated. Use Market. See go/mosaicDeprecation")
internal fun UiModelContext<*>.iconButtonStyle(
  size: IconButton.Size = IconButtonDefaults.size,
  rank: IconButton.Rank = IconButtonDefaults.rank,
  variant: IconButton.Variant = IconButtonDefaults.variant
): MarketIconButtonStyle {
  // Size, rank and variant together form the key used to pick a style from the stylesheet's icon
  // button styles.
  return marketStylesheet().iconButtonStyles[IconButtonStyleInputs(size, rank, variant)]
}
