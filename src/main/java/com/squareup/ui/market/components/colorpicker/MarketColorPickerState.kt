package com.squareup.ui.market.components.colorpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.squareup.ui.market.core.graphics.MarketColor

/**
 * Creates a [MarketColorPickerState] and holds it across recompositions.
 *
 * @param initialColor The [MarketColor] to start the new state with.
 */
@Composable
fun rememberMarketColorPickerState(
	initialColor: MarketColor? = null
): MarketColorPickerState {
	// No key is passed, so the state keeps the first initialColor; later values of the argument
	// are ignored while this stays in composition.
	return remember {
		MarketColorPickerState(
			initialColor = initialColor
		)
	}
}

/**
 * Explicitly sets the provided [value] as both the current and the target state.
 */
fun <C : EditedColor> ColorPickerState<C>.commit(value: C?) {
	// Target and current are set to the same value, so the state holds no pending change
	// afterwards.
	target = value
	current = value
}

// region Convenience Remember* functions for converting the RGB <-> HSB spaces.
@Composable
@Suppress("ComposableNaming")
fun rememberAsRGB(
	state: ColorPickerState<EditedColor>,
	default: EditedColor.RGB
): DerivedColorPickerState<EditedColor.RGB> =
	remember(state) { DerivedColorPickerState(state, default) { c -> c.asRGB() } }

@Composable
@Suppress("ComposableNaming")
fun rememberAsHSB(
	state: ColorPickerState<EditedColor>,
	default: EditedColor.HSB
): DerivedColorPickerState<EditedColor.HSB> =
	remember(state) { DerivedColorPickerState(state, default) { c -> c.asHSB() } }
// endregion
