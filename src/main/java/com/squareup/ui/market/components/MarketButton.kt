/*
 * Renders Market-styled buttons, and groups of them, from a stylesheet lookup keyed by size, rank
 * and variant. The enums wrap the core button properties so callers can build a style with
 * [buttonStyle]. The button composable turns that style into padding, minimum size, background,
 * text colour and icon colour. One interaction source feeds both the visual indication state and
 * the click handling, so pressed and disabled colours track input. Groups give each button its own
 * style override or, failing that, the group's default, and place the buttons in a weighted row or
 * a full-width column.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import com.squareup.ui.market.components.internal.CircularProgressIndicator
import com.squareup.ui.market.core.components.properties.Button
import com.squareup.ui.market.core.theme.ButtonStyleInputs
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.styles.MarketButtonGroupStyle
import com.squareup.ui.market.core.theme.styles.MarketButtonStyle
import com.squareup.ui.market.core.theme.styles.RectangleStyle
import com.squareup.ui.market.dimension.roundToComposePx
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.currentComposeColor
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.layout.HeightToMinWidthMeasurePolicy
import com.squareup.ui.market.model.IconData
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.market.theme.styles.toComposeTextStyle
import kotlinx.collections.immutable.ImmutableList

enum class MarketButtonSize(val size: Button.Size) { Small(Button.Size.SMALL), Medium(Button.Size.MEDIUM), Large(Button.Size.LARGE) }
enum class MarketRank(val rank: Button.Rank) { Primary(Button.Rank.PRIMARY), Secondary(Button.Rank.SECONDARY), Tertiary(Button.Rank.TERTIARY) }
enum class MarketVariant(val variant: Button.Variant) { Normal(Button.Variant.NORMAL), Destructive(Button.Variant.DESTRUCTIVE) }

/**
 * Looks the style up in the stylesheet's button style table by the three inputs; the defaults give
 * a medium, secondary, normal button.
 */
fun MarketStylesheet.buttonStyle(
  size: Button.Size = Button.Size.MEDIUM,
  rank: Button.Rank = Button.Rank.SECONDARY,
  variant: Button.Variant = Button.Variant.NORMAL,
): MarketButtonStyle = buttonStyles[ButtonStyleInputs(size, rank, variant)]

/**
 * Does the same lookup through the wrapper enums, unwrapping each to its core value.
 */
fun buttonStyle(
  stylesheet: MarketStylesheet,
  size: MarketButtonSize = MarketButtonSize.Medium,
  rank: MarketRank = MarketRank.Secondary,
  variant: MarketVariant = MarketVariant.Normal,
): MarketButtonStyle = stylesheet.buttonStyle(size.size, rank.rank, variant.variant)

/**
 * Loading is a class rather than an object, so each use is a new instance; the button tests for it
 * with is.
 */
sealed class ButtonLoadingState {
  class Loading : ButtonLoadingState()
  object None : ButtonLoadingState()
}

/**
 * A text button with optional icons. While [loadingState] is loading it shows a spinner in
 * place of its content and ignores clicks.
 */
@Composable
fun MarketButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  leadingIcon: IconData? = null,
  trailingIcon: IconData? = null,
  enabled: Boolean = true,
  maxLines: Int = Int.MAX_VALUE,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  loadingState: ButtonLoadingState = ButtonLoadingState.None,
  style: MarketButtonStyle = MarketContext.marketStylesheet().buttonStyle(),
) {
  val interactionSource = remember { MutableInteractionSource() }
  val state = rememberVisualIndicationState(interactionSource, enabled)
  val loading = loadingState is ButtonLoadingState.Loading
  val layout = style.layoutStyle
  // Text colour falls back to the stylesheet's text colours when the style sets none, and it is
  // resolved against the indication state. The same colour tints the icons and the spinner, so
  // they all change together.
  val textColor = (style.textStyle.color ?: MarketContext.marketStylesheet().textColors).currentComposeColor(state)
  // Padding is doubled to cover both sides; for example, a horizontal padding of 12 px gives 24 px
  // to the measure policy.
  val hPad = layout.horizontalPadding.roundToComposePx() * 2
  val vPad = layout.verticalPadding.roundToComposePx() * 2
  // The policy is rebuilt only when the paddings or the ratio change. Its lambda multiplies a size
  // by the ratio's factor and truncates, so 40 with a factor of 1.5 gives 60.
  val policy = remember(hPad, vPad, layout.minWidthToHeight) {
    HeightToMinWidthMeasurePolicy(hPad, vPad, { (it * layout.minWidthToHeight.factor).toInt() }, true)
  }
  // Clicks are off while loading as well as while disabled. The indication state only knows
  // [enabled], though, so a loading button keeps its enabled colours.
  Layout(
    modifier = modifier
      .defaultMinSize(minHeight = layout.minHeight.toComposeDp())
      .background(
        RectangleStyle(style.drawStyle.colorBackground, style.drawStyle.colorBorder, style.drawStyle.borderWidth, style.drawStyle.borderRadius),
        state
      )
      .clickable(interactionSource, LocalIndication.current, enabled && !loading, role = Role.Button, onClick = onClick),
    measurePolicy = policy,
    content = {
      if (loading) {
        // The spinner replaces the row entirely, so neither icons nor text are composed while
        // loading.
        CircularProgressIndicator(Modifier.size(20.dp), textColor, 2.dp)
      } else {
        Row(
          horizontalArrangement = Arrangement.spacedBy(layout.contentSpacing.toComposeDp()),
          verticalAlignment = Alignment.CenterVertically
        ) {
          leadingIcon?.let { ButtonIcon(it, textColor) }
          // The style's text transform is applied before drawing, so an all-caps style uppercases
          // [text] here.
          BasicText(
            style.textStyle.textTransform.apply(text),
            style = style.textStyle.toComposeTextStyle(textColor),
            maxLines = maxLines,
            overflow = overflow,
          )
          trailingIcon?.let { ButtonIcon(it, textColor) }
        }
      }
    }
  )
}

/**
 * Icons have a fixed 24dp size and are tinted to the button text colour, which replaces the
 * painter's own colours.
 */
@Composable
private fun ButtonIcon(icon: IconData, color: androidx.compose.ui.graphics.Color) =
  Image(icon.painter(), icon.contentDescription, Modifier.size(24.dp), colorFilter = ColorFilter.tint(color))

/** Buttons laid out together: in a row sharing the width, or stacked. */
object MarketButtonGroup {
  // Each button description supplies its action, enabled flag and an optional style override; a
  // null style means the group's default is used in [Content].
  sealed class ButtonData {
    abstract val onClick: () -> Unit
    abstract val enabled: Boolean
    abstract val style: MarketButtonStyle?

    @Composable
    abstract fun text(): String

    /**
     * Returns a copy that carries the given style and leaves the original unchanged.
     */
    internal abstract fun withStyle(style: MarketButtonStyle): ButtonData

    @Composable
    internal abstract fun Content(modifier: Modifier, defaultStyle: MarketButtonStyle)
  }

  data class TextButtonData(
    val title: String,
    override val onClick: () -> Unit,
    val buttonLoadingState: ButtonLoadingState = ButtonLoadingState.None,
    override val enabled: Boolean = true,
    override val style: MarketButtonStyle? = null,
  ) : ButtonData() {
    @Composable
    override fun text() = title

    override fun withStyle(style: MarketButtonStyle) = copy(style = style)

    /**
     * The loading state is passed through, so a button in a group can also show a spinner.
     */
    @Composable
    override fun Content(modifier: Modifier, defaultStyle: MarketButtonStyle) = MarketButton(
      text = title, onClick = onClick, modifier = modifier, enabled = enabled,
      loadingState = buttonLoadingState, style = style ?: defaultStyle
    )
  }

  sealed class Arrangement

  /** Side by side; [fluid] shares the width equally. */
  class RowArrangement private constructor(val equalWidths: Boolean) : Arrangement() {
    /**
     * The constructor is private, so [fluid], with equal widths, is the only row arrangement that
     * can exist.
     */
    companion object {
      val fluid = RowArrangement(equalWidths = true)
    }
  }

  object StackArrangement : Arrangement()
}

@Composable
fun MarketButtonGroup(
  buttonDataList: ImmutableList<MarketButtonGroup.ButtonData>,
  modifier: Modifier = Modifier,
  arrangement: MarketButtonGroup.Arrangement = MarketButtonGroup.StackArrangement,
  style: MarketButtonGroupStyle = MarketContext.marketStylesheet().buttonGroupStyle,
) {
  // The same spacing value is horizontal spacing in a row and vertical spacing in a stack.
  val spacing = Arrangement.spacedBy(style.spacing.toComposeDp())
  when (arrangement) {
    is MarketButtonGroup.RowArrangement -> Row(modifier, horizontalArrangement = spacing) {
      buttonDataList.forEach {
        // With equal widths every button gets weight 1, so three buttons each take a third of the
        // width left after spacing.
        it.Content(if (arrangement.equalWidths) Modifier.weight(1f) else Modifier, style.buttonStyle)
      }
    }
    MarketButtonGroup.StackArrangement -> Column(modifier, verticalArrangement = spacing) {
      // Stacked buttons each fill the group's width.
      buttonDataList.forEach { it.Content(Modifier.fillMaxWidth(), style.buttonStyle) }
    }
  }
}

/** Clicking an overflow-menu item closes the menu, then runs the button's action. */
internal class OverflowMenuItemClickHandler(
  private val dismiss: () -> Unit,
  private val buttonData: MarketButtonGroup.ButtonData,
) : () -> Unit {
  /**
   * The menu's dismissal is requested first, and only then does the button's action run.
   */
  override fun invoke() {
    dismiss()
    buttonData.onClick()
  }
}
