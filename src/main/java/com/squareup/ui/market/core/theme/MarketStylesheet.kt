/*
 * Builds the Market theme's component styles from one set of semantic colours. MarketColors.Light
 * and MarketColors.Dark each hold a full palette, and MarketStylesheet turns one palette into
 * styles. Most styles are properties built once when the sheet is constructed. Buttons, icon
 * buttons, activity indicators and filters instead come from StyleTable lookups, which build a
 * style for each input on first request and keep it. The private helpers text, states and pad
 * shape nearly every text style, state colour set and padding, so changing them reaches many
 * components. Properties initialise top to bottom, and several read ones declared above them.
 */
package com.squareup.ui.market.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.font.FontWeight
import com.squareup.ui.market.core.animation.CubicBezierPoints
import com.squareup.ui.market.core.animation.MarketAnimation
import com.squareup.ui.market.core.components.properties.Button
import com.squareup.ui.market.core.components.properties.FilterButton
import com.squareup.ui.market.core.components.properties.IconButton
import com.squareup.ui.market.core.components.properties.RadialActivityIndicator
import com.squareup.ui.market.core.dimension.MarketScale
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.market.core.text.MarketTextAlignment
import com.squareup.ui.market.core.text.font.MarketFontSize
import com.squareup.ui.market.core.theme.mappings.ButtonLayoutStyle
import com.squareup.ui.market.core.theme.styles.*
import com.squareup.ui.market.designtokens.market.MarketHorizontalSizeClass
import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.model.resources.FixedDimen
import com.squareup.ui.model.resources.FourDimenModel
import com.squareup.ui.model.resources.mdp

/**
 * As a data class, equal size, rank and variant compare and hash equal, so they share one cached
 * style.
 */
data class IconButtonStyleInputs(val size: IconButton.Size, val rank: IconButton.Rank, val variant: IconButton.Variant)
data class RadialActivityIndicatorInputs(val size: RadialActivityIndicator.Size)
data class ButtonStyleInputs(val size: Button.Size, val rank: Button.Rank, val variant: Button.Variant)

/** Styles looked up by their inputs; built on first use and kept. */
class StyleTable<K, V : Any>(private val create: (K) -> V) {
  /**
   * The map is touched only inside synchronized(cache), so concurrent lookups never see it
   * mid-update.
   */
  private val cache = HashMap<K, V>()
  /**
   * getOrPut calls create only for a missing key and holds the lock while it runs, so a style that
   * was built once is never rebuilt; if create throws, nothing is stored and the next get for that
   * key tries again.
   */
  operator fun get(key: K): V = synchronized(cache) { cache.getOrPut(key) { create(key) } }
}

@Immutable
data class SizeClass(val horizontal: MarketHorizontalSizeClass)

/** The semantic colours of a colour mode. */
@Immutable
data class MarketColors(
  val text: MarketColor,
  val textSubdued: MarketColor,
  val textDisabled: MarketColor,
  val textOnFill: MarketColor,
  val fill: MarketColor,
  val fillPressed: MarketColor,
  val critical: MarketColor,
  val surface: MarketColor,
  val surfacePressed: MarketColor,
  val divider: MarketColor,
  val textHighlightedLink: MarketStateColors,
  val backgroundHighlightedSet: RectangleStyle,
) {
  companion object {
    /**
     * Hex literals above 0x7FFFFFFF are Long in Kotlin, so colours are written as Long; toInt
     * keeps the low 32 bits, which hold the whole ARGB value.
     */
    private fun c(argb: Long) = MarketColor(argb.toInt())
    /**
     * Text, subdued, disabled, surface, surfacePressed and divider colours change with the mode,
     * while fill, fillPressed, critical, textOnFill and both highlight styles are the same in each
     * mode.
     */
    private fun make(dark: Boolean): MarketColors {
      val text = c(if (dark) 0xE5FFFFFF else 0xE5000000)
      val fill = c(0xFF006AFF)
      val surface = c(if (dark) 0xFF121212 else 0xFFFFFFFF)
      return MarketColors(
        text = text,
        textSubdued = c(if (dark) 0x8CFFFFFF else 0x8C000000),
        textDisabled = c(if (dark) 0x4DFFFFFF else 0x4D000000),
        textOnFill = c(0xFFFFFFFF),
        fill = fill,
        fillPressed = c(0xFF0055CC),
        critical = c(0xFFCC0023),
        surface = surface,
        surfacePressed = c(if (dark) 0xFF2A2A2A else 0xFFF2F2F2),
        divider = c(if (dark) 0x26FFFFFF else 0x26000000),
        textHighlightedLink = MarketStateColors(fill, pressed = c(0xFF0055CC), disabled = c(0x4D006AFF)),
        backgroundHighlightedSet = RectangleStyle(MarketStateColors(c(0x1A006AFF)), cornerRadius = 6.mdp),
      )
    }
    /**
     * Light and Dark are each built once, when the companion is first used.
     */
    val Light = make(dark = false)
    val Dark = make(dark = true)
  }
}

/** Every component style of the standard Market theme, in light or dark colours. */
@Immutable
class MarketStylesheet(
  val colors: MarketColors,
  val sizeClass: SizeClass = SizeClass(MarketHorizontalSizeClass.COMPACT),
) {
  /**
   * Sizes are in sp, and a missing lineHeight stays null: text(14) has no line height, while
   * text(14, lineHeight = 22) gets 22 sp.
   */
  private fun text(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: Int? = null) = MarketTextStyle(
    fontSize = MarketFontSize(FixedDimen(size, FixedDimen.Unit.SP)),
    lineHeight = lineHeight?.let { MarketFontSize(FixedDimen(it, FixedDimen.Unit.SP)) },
    fontWeight = weight,
  )

  /**
   * Disabled is always textDisabled, error is always critical, and focused always equals pressed;
   * pressed and selected default to normal, so states(colors.text) gives text in every other
   * state.
   */
  private fun states(normal: MarketColor, pressed: MarketColor = normal, selected: MarketColor = normal) =
    MarketStateColors(normal, disabled = colors.textDisabled, pressed = pressed, focused = pressed, selected = selected, error = colors.critical)

  private fun pad(horizontal: DimenModel, vertical: DimenModel) = FourDimenModel(horizontal, vertical, horizontal, vertical)

  /**
   * Most labels below read this value; keep it and surface above their readers, because properties
   * initialise in declaration order.
   */
  val textColors = states(colors.text)
  /**
   * A bordered card: the background turns surfacePressed and the border turns text-coloured when
   * pressed, focused or selected, with a divider border otherwise; most backgrounds below are
   * copies of it.
   */
  private val surface = RectangleStyle(
    states(colors.surface, colors.surfacePressed, colors.surfacePressed),
    borderColor = states(colors.divider, colors.text, colors.text),
    borderWidth = 1.mdp,
    cornerRadius = 6.mdp,
  )
  /**
   * Swaps in a fill background (fillPressed when pressed, focused or selected, divider when
   * disabled) and a zero border width; the border colours from surface are carried over unchanged.
   */
  private val filledSurface = surface.copy(
    backgroundColor = MarketStateColors(colors.fill, disabled = colors.divider, pressed = colors.fillPressed, focused = colors.fillPressed, selected = colors.fillPressed),
    borderWidth = 0.mdp,
  )

  val bodyTextStyle = text(14, lineHeight = 22)
  val standardLabelStyle = MarketLabelStyle(bodyTextStyle, textColors)
  val inlineSectionHeaderStyle = MarketInlineSectionHeaderStyle(MarketLabelStyle(text(16, FontWeight.SemiBold, 24), textColors), pad(0.mdp, 8.mdp), 8.mdp)
  val standardHeaderStyle = MarketHeaderStyle(MarketLabelStyle(text(19, FontWeight.SemiBold, 26), textColors), 64.mdp, 8.mdp)

  /**
   * Size sets the height (40, 48 or 64) and the font (14 for SMALL, else 16), variant sets the
   * tint, and rank sets the colours. Example: MEDIUM, SECONDARY, DESTRUCTIVE gives height 48, 16
   * sp text in critical, and a surfacePressed background that turns divider when pressed.
   */
  val buttonStyles = StyleTable<ButtonStyleInputs, MarketButtonStyle> { (size, rank, variant) ->
    val height = when (size) { Button.Size.SMALL -> 40; Button.Size.MEDIUM -> 48; Button.Size.LARGE -> 64 }
    val tint = if (variant == Button.Variant.DESTRUCTIVE) colors.critical else colors.fill
    val primary = rank == Button.Rank.PRIMARY
    // Layout values: minimum height from size, width-to-height 1, vertical padding 8, horizontal
    // padding 16 and content spacing 8 mdp.
    MarketButtonStyle(
      textStyle = text(if (size == Button.Size.SMALL) 14 else 16, FontWeight.Medium, 24)
        .copy(color = states(if (primary) colors.textOnFill else tint)),
      layoutStyle = ButtonLayoutStyle(height.mdp, MarketScale(1f), 8.mdp, 16.mdp, 8.mdp),
      drawStyle = ButtonDrawStyle(
        colorBackground = when (rank) {
          // Only PRIMARY fills with the tint; pressed and focused use fillPressed, and disabled
          // uses divider.
          Button.Rank.PRIMARY -> MarketStateColors(tint, disabled = colors.divider, pressed = colors.fillPressed, focused = colors.fillPressed)
          Button.Rank.SECONDARY -> states(colors.surfacePressed, colors.divider)
          Button.Rank.TERTIARY -> states(MarketColor.TRANSPARENT, colors.surfacePressed)
        },
        colorBorder = MarketStateColors(MarketColor.TRANSPARENT),
        borderWidth = 0.mdp,
        borderRadius = 6.mdp,
      ),
    )
  }
  /**
   * Must come after buttonStyles, and this lookup also stores the MEDIUM, SECONDARY, NORMAL style
   * in that table.
   */
  val buttonGroupStyle = MarketButtonGroupStyle(8.mdp, buttonStyles[ButtonStyleInputs(Button.Size.MEDIUM, Button.Rank.SECONDARY, Button.Variant.NORMAL)])

  /**
   * Rank sets colour and shape. PRIMARY gets a filled background with corner radius 100 mdp and
   * textOnFill icons, SECONDARY a borderless surface with that radius, and TERTIARY no background
   * (null) with the icon in the tint. Size only picks minHeight: 32, 40 or 48 mdp.
   */
  val iconButtonStyles = StyleTable<IconButtonStyleInputs, MarketIconButtonStyle> { (size, rank, variant) ->
    val tint = if (variant == IconButton.Variant.DESTRUCTIVE) colors.critical else colors.text
    MarketIconButtonStyle(
      iconColor = if (rank == IconButton.Rank.PRIMARY) states(colors.textOnFill) else states(tint),
      background = when (rank) {
        IconButton.Rank.PRIMARY -> filledSurface.copy(cornerRadius = 100.mdp)
        IconButton.Rank.SECONDARY -> surface.copy(borderWidth = 0.mdp, cornerRadius = 100.mdp)
        IconButton.Rank.TERTIARY -> null
      },
      minHeight = when (size) { IconButton.Size.SMALL -> 32; IconButton.Size.MEDIUM -> 40; IconButton.Size.LARGE -> 48 }.mdp,
      widthToHeight = MarketScale(1f),
      padding = 8.mdp,
      contentSpacing = 8.mdp,
    )
  }

  val radialActivityIndicatorStyles = StyleTable<RadialActivityIndicatorInputs, MarketRadialActivityIndicatorStyle> { (size) ->
    val diameter = when (size) {
      RadialActivityIndicator.Size.Sm -> 16; RadialActivityIndicator.Size.Md -> 24
      RadialActivityIndicator.Size.Lg -> 48; RadialActivityIndicator.Size.Xl -> 96
    }
    // The third argument is diameter / 12 + 1 in integer arithmetic: Sm 16 gives 2, Md 24 gives 3,
    // Lg 48 gives 5 and Xl 96 gives 9.
    MarketRadialActivityIndicatorStyle(diameter.mdp, colors.fill, (diameter / 12 + 1).mdp)
  }

  /**
   * SMALL gets a minimum height of 32 and 4 mdp as FourDimenModel's second argument; any other
   * size gets 40 and 8.
   */
  private fun filterLayout(size: FilterButton.Size) = FilterButtonLayoutStyle(
    padding = FourDimenModel(12.mdp, if (size == FilterButton.Size.SMALL) 4.mdp else 8.mdp),
    minHeight = (if (size == FilterButton.Size.SMALL) 32 else 40).mdp,
    minWidthToHeight = MarketScale(1f),
    horizontalSpacing = 4.mdp,
    horizontalTextAlignment = MarketTextAlignment.Start,
  )
  /**
   * The three filter tables are keyed by size and cache separately; all use the bordered surface
   * at corner radius 100 mdp together with filterLayout.
   */
  val filterButtonStyles = StyleTable<FilterButton.Size, MarketFilterButtonStyle> { size ->
    MarketFilterButtonStyle(surface.copy(cornerRadius = 100.mdp), text(14, FontWeight.Medium), text(14), textColors, states(colors.fill), filterLayout(size))
  }
  val additionalFiltersButtonStyle = StyleTable<FilterButton.Size, MarketAdditionalFiltersButtonStyle> { size ->
    MarketAdditionalFiltersButtonStyle(surface.copy(cornerRadius = 100.mdp), text(12, FontWeight.Medium), states(colors.fill), textColors, filterLayout(size))
  }
  val iconOnlyFilterButtonStyle = StyleTable<FilterButton.Size, MarketIconOnlyFilterButtonStyle> { size ->
    MarketIconOnlyFilterButtonStyle(surface.copy(cornerRadius = 100.mdp), textColors, filterLayout(size))
  }
  val standardFilterGroupStyle = MarketFilterGroupStyle(pad(16.mdp, 8.mdp), surface.copy(borderWidth = 0.mdp), 8.mdp, 40.mdp)

  /**
   * The background is the surface without border or rounding, so only its colour reacts to state;
   * accessories turn fill when selected.
   */
  val standardRowStyle = MarketRowStyle(
    titleStyle = MarketLabelStyle(text(16, FontWeight.Medium, 24), textColors),
    descriptionStyle = MarketLabelStyle(text(14, lineHeight = 22), states(colors.textSubdued)),
    padding = pad(0.mdp, 12.mdp),
    minHeight = 48.mdp,
    accessorySpacing = 16.mdp,
    accessoryColors = states(colors.text, selected = colors.fill),
    background = surface.copy(borderWidth = 0.mdp, cornerRadius = 0.mdp),
    rowBlockStyle = RowBlockStyle(1.mdp, MarketStateColors(colors.divider)),
  )
  val standardPillStyle = MarketPillStyle(MarketLabelStyle(text(12, FontWeight.Medium), textColors), surface.copy(cornerRadius = 100.mdp), pad(8.mdp, 2.mdp))
  val standardDragHandleStyle = MarketDragHandleStyle(states(colors.textSubdued), 24.mdp)

  /**
   * The two backgrounds differ only by a 2 mdp fill border, which is textDisabled when disabled
   * and critical on error; both title sizes use textSubdued.
   */
  val standardFieldStyle = MarketFieldStyle(
    textStyle = text(16, lineHeight = 24),
    textStateColors = textColors,
    background = MarketFieldStyle.BackgroundStyle(surface, surface.copy(borderWidth = 2.mdp, borderColor = states(colors.fill))),
    titleStyle = MarketFieldStyle.TitleStyle(text(12), states(colors.textSubdued), text(16), states(colors.textSubdued)),
    hintStyle = text(16),
    hintColor = colors.textSubdued,
    layout = MarketFieldStyleLayout(pad(16.mdp, 8.mdp), 64.mdp, 8.mdp),
  )

  /**
   * Each cell is a rectangle with a 1 mdp border and corner radius 100 mdp, its border transparent
   * unless one is given, plus a centred 14 sp label; each colour is passed as a single
   * MarketStateColors normal value.
   */
  private fun gridItem(background: MarketColor, text: MarketColor, border: MarketColor = MarketColor.TRANSPARENT) =
    DatePickerGridItemStyle(
      RectangleStyle(MarketStateColors(background), MarketStateColors(border), 1.mdp, 100.mdp),
      MarketLabelStyle(text(14, FontWeight.Medium).copy(textAlign = MarketTextAlignment.Center), MarketStateColors(text)),
    )
  /**
   * Only currentDateGridItemStyle passes a border colour; selected and current-selected cells are
   * built identically, and range cells sit on surfacePressed.
   */
  val datePickerStyle = MarketDatePickerStyle(
    minDatePickerWidth = 280.mdp, minGridItemHeight = 40.mdp, gridItemHeight = 40.mdp, gridItemWidth = 40.mdp,
    headerVerticalPadding = 8.mdp, buttonSpacing = 8.mdp,
    headerTextStyle = MarketLabelStyle(text(16, FontWeight.SemiBold), textColors),
    weekdayTextStyle = MarketLabelStyle(text(12).copy(textAlign = MarketTextAlignment.Center), states(colors.textSubdued)),
    disabledDateGridItemStyle = gridItem(MarketColor.TRANSPARENT, colors.textDisabled),
    currentDateSelectedGridItemStyle = gridItem(colors.fill, colors.textOnFill),
    selectedDateGridItemStyle = gridItem(colors.fill, colors.textOnFill),
    currentDateGridItemStyle = gridItem(MarketColor.TRANSPARENT, colors.fill, colors.fill),
    unselectedDateGridItemStyle = gridItem(MarketColor.TRANSPARENT, colors.text),
    rangeCurrentDatePickerGridItemStyle = gridItem(colors.surfacePressed, colors.fill),
    rangeDateGridItemStyle = gridItem(colors.surfacePressed, colors.text),
  )
  val dateSelectFieldStyle = MarketDateSelectFieldStyle(datePickerStyle, standardFieldStyle)
  val pageIndicatorStyle = MarketPageIndicatorStyle(colors.divider, colors.text, 8.mdp, 6.mdp, 8.mdp)
  /**
   * The focused background matches the field's; the icon uses the SMALL, TERTIARY, NORMAL icon
   * button style, which has no background.
   */
  val standardPhoneNumberFieldStyle = MarketPhoneNumberFieldStyle(
    pad(0.mdp, 8.mdp), MarketPhoneNumberFieldStyle.BackgroundStyle(surface, surface.copy(borderWidth = 2.mdp, borderColor = states(colors.fill))), pad(16.mdp, 0.mdp), 8.mdp, 20.mdp,
    iconButtonStyles[IconButtonStyleInputs(IconButton.Size.SMALL, IconButton.Rank.TERTIARY, IconButton.Variant.NORMAL)], standardFieldStyle,
  )
  val cardFormStyle = MarketCardFormStyle(12.mdp, standardFieldStyle, standardPhoneNumberFieldStyle.iconStyle)
  val standardDialogContentStyle = MarketDialogContentStyle(buttonGroupStyle)
  val popoverStyle = MarketPopoverStyle(surface, FourDimenModel(8.mdp))
  val richTextAreaStyle = MarketRichTextAreaStyle(popoverStyle)
  /**
   * The overlay literal fits in an Int, so it needs no c(); the background is the surface without
   * border or rounding.
   */
  val modalsBladeStyle = ModalsBladeStyle(
    MarketModalStyle(
      background = surface.copy(borderWidth = 0.mdp, cornerRadius = 0.mdp),
      overlayColor = MarketColor(0x66000000),
      breakpoints = emptyList(),
      defaultLayout = MarketModalLayoutStyle(FourDimenModel(0.mdp), FourDimenModel(24.mdp), 0.mdp, true),
      enterAnimation = MarketAnimation(300, CubicBezierPoints(0.2f, 0f, 0f, 1f)),
      exitAnimation = MarketAnimation(200, CubicBezierPoints(0.4f, 0f, 1f, 1f)),
    ),
    width = 480.mdp,
  )
}
