/*
 * Defines the immutable style values that the stylesheet fills in: shapes, text, buttons, rows,
 * filters, fields, the date picker, dialogs and modals. Larger styles nest smaller ones, such as
 * RectangleStyle for backgrounds and MarketLabelStyle for text paired with colours, so one
 * instance can be shared by many components. As data classes they compare by value and are varied
 * through copy, which the stylesheet uses to derive rounded or borderless variants. Defaults fill
 * omitted fields with a transparent zero-width border or an inherited alignment.
 */
package com.squareup.ui.market.core.theme.styles

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.font.FontWeight
import com.squareup.ui.market.components.TextTransform
import com.squareup.ui.market.core.dimension.MarketScale
import com.squareup.ui.market.core.dimension.scale
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.market.core.text.MarketTextAlignment
import com.squareup.ui.market.core.text.font.MarketFontSize
import com.squareup.ui.market.core.theme.mappings.ButtonLayoutStyle
import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.model.resources.FourDimenModel
import com.squareup.ui.model.resources.mdp

/**
 * With the defaults, a transparent border of zero width and square corners, RectangleStyle(colors)
 * is a flat fill.
 */
@Immutable
data class RectangleStyle(
  val backgroundColor: MarketStateColors,
  val borderColor: MarketStateColors = MarketStateColors(MarketColor.TRANSPARENT),
  val borderWidth: DimenModel = 0.mdp,
  val cornerRadius: DimenModel = 0.mdp,
)

/**
 * Only fontSize is required; lineHeight, color and textAlign stay null unless set, and
 * MarketLabelStyle reads textAlign to choose its own alignment.
 */
@Immutable
data class MarketTextStyle(
  val fontSize: MarketFontSize,
  val lineHeight: MarketFontSize? = null,
  val fontWeight: FontWeight = FontWeight.Normal,
  val color: MarketStateColors? = null,
  val textTransform: TextTransform = TextTransform.None,
  val textAlign: MarketTextAlignment? = null,
)

/**
 * The textAlign default is taken from textStyle at construction: a Center text style gives a
 * Center label, and a null one gives Start. A later copy that changes only textStyle keeps the old
 * alignment, because copy passes the current value.
 */
@Immutable
data class MarketLabelStyle(
  val textStyle: MarketTextStyle,
  val textColors: MarketStateColors,
  val textAlign: MarketTextAlignment = textStyle.textAlign ?: MarketTextAlignment.Start,
)

/**
 * Both colour fields are full state sets; the stylesheet gives every button a transparent border
 * of zero width.
 */
@Immutable
data class ButtonDrawStyle(
  val colorBackground: MarketStateColors,
  val colorBorder: MarketStateColors,
  val borderWidth: DimenModel,
  val borderRadius: DimenModel,
)

/**
 * Pairs label text with ButtonLayoutStyle sizing and ButtonDrawStyle drawing; the stylesheet's
 * buttonStyles builds one for each size, rank and variant.
 */
@Immutable
data class MarketButtonStyle(
  val textStyle: MarketTextStyle,
  val layoutStyle: ButtonLayoutStyle,
  val drawStyle: ButtonDrawStyle,
)

@Immutable
data class MarketButtonGroupStyle(val spacing: DimenModel, val buttonStyle: MarketButtonStyle)

/** The line drawn under a row: its thickness ([dimen]) and colours. */
@Immutable
data class RowBlockStyle(val dimen: DimenModel, val colors: MarketStateColors)

@Immutable
data class MarketRowStyle(
  val titleStyle: MarketLabelStyle,
  val descriptionStyle: MarketLabelStyle,
  val padding: FourDimenModel,
  val minHeight: DimenModel,
  val accessorySpacing: DimenModel,
  val accessoryColors: MarketStateColors,
  val background: RectangleStyle,
  val rowBlockStyle: RowBlockStyle,
)

@Immutable
data class MarketPillStyle(val labelStyle: MarketLabelStyle, val background: RectangleStyle, val padding: FourDimenModel)

@Immutable
data class MarketInlineSectionHeaderStyle(val titleStyle: MarketLabelStyle, val padding: FourDimenModel, val spacing: DimenModel)

@Immutable
data class MarketHeaderStyle(val titleStyle: MarketLabelStyle, val minHeight: DimenModel, val spacing: DimenModel)

@Immutable
data class FilterButtonLayoutStyle(
  val padding: FourDimenModel,
  val minHeight: DimenModel,
  val minWidthToHeight: MarketScale,
  val horizontalSpacing: DimenModel,
  val horizontalTextAlignment: MarketTextAlignment,
)

/**
 * The background may be null, though the stylesheet always supplies one; label and selection text
 * have separate styles and colours.
 */
@Immutable
data class MarketFilterButtonStyle(
  val background: RectangleStyle?,
  val labelTextStyle: MarketTextStyle,
  val selectionTextStyle: MarketTextStyle,
  val labelTextStateColors: MarketStateColors,
  val selectionTextStateColors: MarketStateColors,
  val layoutStyle: FilterButtonLayoutStyle,
)

@Immutable
data class MarketIconOnlyFilterButtonStyle(
  val background: RectangleStyle?,
  val iconStateColors: MarketStateColors,
  val layoutStyle: FilterButtonLayoutStyle,
)

@Immutable
data class MarketAdditionalFiltersButtonStyle(
  val background: RectangleStyle?,
  val countTextStyle: MarketTextStyle,
  val countTextStateColors: MarketStateColors,
  val iconStateColors: MarketStateColors,
  val layoutStyle: FilterButtonLayoutStyle,
)

@Immutable
data class MarketFilterGroupStyle(
  val padding: FourDimenModel,
  val background: RectangleStyle,
  val interItemSpacing: DimenModel,
  val iconButtonSize: DimenModel,
)

@Immutable
data class DatePickerGridItemStyle(val rectangleStyle: RectangleStyle, val labelStyle: MarketLabelStyle)

/**
 * One DatePickerGridItemStyle for each cell situation, plus fixed cell and header sizes.
 */
@Immutable
data class MarketDatePickerStyle(
  val minDatePickerWidth: DimenModel,
  val minGridItemHeight: DimenModel,
  val gridItemHeight: DimenModel,
  val gridItemWidth: DimenModel,
  val headerVerticalPadding: DimenModel,
  val buttonSpacing: DimenModel,
  val headerTextStyle: MarketLabelStyle,
  val weekdayTextStyle: MarketLabelStyle,
  val disabledDateGridItemStyle: DatePickerGridItemStyle,
  val currentDateSelectedGridItemStyle: DatePickerGridItemStyle,
  val selectedDateGridItemStyle: DatePickerGridItemStyle,
  val currentDateGridItemStyle: DatePickerGridItemStyle,
  val unselectedDateGridItemStyle: DatePickerGridItemStyle,
  val rangeCurrentDatePickerGridItemStyle: DatePickerGridItemStyle,
  val rangeDateGridItemStyle: DatePickerGridItemStyle,
)

@Immutable
data class MarketDateSelectFieldStyle(
  val datePickerStyle: MarketDatePickerStyle,
  val selectFieldStyle: MarketFieldStyle,
)

@Immutable
data class MarketFieldStyleLayout(
  val padding: FourDimenModel,
  val minHeight: DimenModel,
  val contentSpacing: DimenModel,
)

@Immutable
data class MarketQuantityInputStyleLayout(val minWidth: DimenModel, val minHeight: DimenModel)

@Immutable
data class MarketPhoneNumberFieldStyle(
  val dropdownPadding: FourDimenModel,
  val backgroundStyle: BackgroundStyle,
  val containerPadding: FourDimenModel,
  val iconNumberSpacing: DimenModel,
  val flagSize: DimenModel,
  val iconStyle: MarketIconButtonStyle,
  val fieldStyle: MarketFieldStyle,
) {
  // The stylesheet uses the plain surface for normal, and for focused the same surface with a 2
  // mdp fill-coloured border.
  @Immutable
  data class BackgroundStyle(val normal: RectangleStyle, val focused: RectangleStyle)
}

/**
 * The stylesheet fills keyboardIconButtonStyle with the phone field's icon style.
 */
@Immutable
data class MarketCardFormStyle(
  val cardLogoMargin: DimenModel,
  val fieldStyle: MarketFieldStyle,
  val keyboardIconButtonStyle: MarketIconButtonStyle,
)

@Immutable
data class MarketDialogContentStyle(val buttonGroupStyle: MarketButtonGroupStyle)

/** The blade (side sheet) modal: its modal style and width. */
@Immutable
data class ModalsBladeStyle(val modalStyle: MarketModalStyle, val width: DimenModel)

@Immutable
data class MarketDragHandleStyle(val iconColors: MarketStateColors, val size: DimenModel)

@Immutable
data class MarketRichTextAreaStyle(val popoverStyle: MarketPopoverStyle)

@Immutable
data class MarketPopoverStyle(val background: RectangleStyle, val padding: FourDimenModel)

/** Width for a content of [height] px: at least the style's width-to-height ratio. */
fun MarketIconButtonStyle.computeWidthFrom(height: Int): Int = widthToHeight.scale(height)
