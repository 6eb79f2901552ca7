package com.squareup.ui.market.components.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Being private, this object can only be invoked from this file.
 */
private object MarketRichTextAreaToolbarLambda1 {
    @Composable
    operator fun invoke() {
        // The toolbar's selection state is held locally so the toggles can be tried out.
        val boldSelectedState = remember {
            // Bold starts selected and underline below does too, so the toolbar first shows those
            // two as on.
            mutableStateOf(true)
        }
        val italicsSState = remember { mutableStateOf(false) }
        val underlineSState = remember { mutableStateOf(true) }
        val bulletListSState = remember { mutableStateOf(false) }
        val numberListSState = remember { mutableStateOf(false) }
        val linkSelectedState = remember { mutableStateOf(false) }

        // Each click lambda is remembered keyed on its state holder. Those holders are themselves
        // remembered and never replaced, so each lambda is built once and the toolbar gets the
        // same instance on every recomposition.
        MarketRichTextAreaToolbar(
            boldSelected = boldSelectedState.value,
            italicSelected = italicsSState.value,
            underlineSelected = underlineSState.value,
            bulletListSelected = bulletListSState.value,
            numberListSelected = numberListSState.value,
            linkSelected = linkSelectedState.value,
            boldClick = remember(boldSelectedState) {
                { boldSelectedState.value = !boldSelectedState.value }
            },
            italicsClick = remember(italicsSState) {
                { italicsSState.value = !italicsSState.value }
            },
            underlineClick = remember(underlineSState) {
                { underlineSState.value = !underlineSState.value }
            },
            selectionChange = remember(
                boldSelectedState, italicsSState, underlineSState,
                bulletListSState, numberListSState
            ) {
                {
                    // A selection change clears every format toggle except link, which keeps its
                    // current state.
                    boldSelectedState.value = false
                    italicsSState.value = false
                    underlineSState.value = false
                    bulletListSState.value = false
                    numberListSState.value = false
                }
            },
            bulletListClick = remember(bulletListSState) {
                { bulletListSState.value = !bulletListSState.value }
            },
            numberListClick = remember(numberListSState) {
                { numberListSState.value = !numberListSState.value }
            },
            linkClick = remember(linkSelectedState) {
                { linkSelectedState.value = !linkSelectedState.value }
            },
        )
    }
}
