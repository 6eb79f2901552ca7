/*
 * Adds a dialog-footer button helper to a column layout. The scope hands all ColumnScope behaviour
 * to the wrapped scope, and lets callers build a full-width button group from up to three optional
 * buttons. Each button is styled by its rank, and the group's layout depends on how many buttons
 * are present.
 */
package com.squareup.ui.market.components.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.squareup.ui.market.components.MarketButtonGroup
import com.squareup.ui.market.core.components.properties.Button
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketDialogContentStyle
import com.squareup.ui.market.theme.marketStylesheet

import kotlinx.collections.immutable.toImmutableList

internal class FooterDialogScope(
	private val columnScope: ColumnScope
) : ColumnScope by columnScope {
	@Composable
	fun DefaultButtonGroup(
		modifier: Modifier = Modifier,
		primaryButtonData: MarketButtonGroup.ButtonData? = null,
		secondaryButtonData: MarketButtonGroup.ButtonData? = null,
		ternaryButtonData: MarketButtonGroup.ButtonData? = null,
		style: MarketDialogContentStyle = dialogContentStyle(MarketContext.marketStylesheet()),
	) {
		// Each present button gets the style of its rank; absent buttons are dropped.
		val primaryButton = primaryButtonData?.ensureStyled(Button.Rank.PRIMARY)
		val secondaryButton = secondaryButtonData?.ensureStyled(Button.Rank.SECONDARY)
		// The ternary button also gets the secondary rank, so it looks the same as the secondary
		// button.
		val ternaryButton = ternaryButtonData?.ensureStyled(Button.Rank.SECONDARY)
		val buttonList = listOfNotNull(
			primaryButton,
			secondaryButton,
			ternaryButton
		).toImmutableList()

		MarketButtonGroup(
			buttonDataList = buttonList,
			modifier = modifier.fillMaxWidth(),
			arrangement = if (buttonList.size == 2) {
				// Exactly two buttons sit side by side in a fluid row, while one, three or zero
				// buttons are stacked.
				MarketButtonGroup.RowArrangement.fluid
			} else MarketButtonGroup.StackArrangement,
			style = style.buttonGroupStyle,
		)
	}
}
