/*
 * Shows MarketRichTextAreaToolbar driven by six remembered on/off flags. Each flag's value goes
 * down as a *Selected argument, and the click lambdas write back into the same state, so a press
 * recomposes the toolbar with the new value. A selection change resets five of the flags together.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Because invoke is an operator, composable code can call the object like a function, as
 * MarketRichTextAreaToolbarLambda1().
 */
private object MarketRichTextAreaToolbarLambda1 {
    @Composable
    operator fun invoke() {
        // The toolbar's selection state is held locally so the toggles can be tried out.
        val boldSelectedState = remember {
            // Bold starts selected, as does underline; the other four flags start unselected.
            mutableStateOf(true)
        }
        val italicSelectedState = remember { mutableStateOf(false) }
        val underlineSelectedState = remember { mutableStateOf(true) }
        val bulletListSelectedState = remember { mutableStateOf(false) }
        val numberListSelectedState = remember { mutableStateOf(false) }
        val linkSelectedState = remember { mutableStateOf(false) }

        // Each lambda is remembered and keyed on its state holder, so the same instance is reused
        // across recompositions while that holder is unchanged. Each toggle flips its flag, so two
        // presses restore the starting value.
        MarketRichTextAreaToolbar(
            boldSelected = boldSelectedState.value,
            italicSelected = italicSelectedState.value,
            underlineSelected = underlineSelectedState.value,
            bulletListSelected = bulletListSelectedState.value,
            numberListSelected = numberListSelectedState.value,
            linkSelected = linkSelectedState.value,
            boldClick = remember(boldSelectedState) {
                { boldSelectedState.value = !boldSelectedState.value }
            },
            italicsClick = remember(italicSelectedState) {
                { italicSelectedState.value = !italicSelectedState.value }
            },
            underlineClick = remember(underlineSelectedState) {
                { underlineSelectedState.value = !underlineSelectedState.value }
            },
            selectionChange = remember(
                boldSelectedState, italicSelectedState, underlineSelectedState,
                bulletListSelectedState, numberListSelectedState
            ) {
                {
                    // The link flag is not reset here: if link and bold are both on, a selection
                    // change leaves only link on.
                    boldSelectedState.value = false
                    italicSelectedState.value = false
                    underlineSelectedState.value = false
                    bulletListSelectedState.value = false
                    numberListSelectedState.value = false
                }
            },
            bulletListClick = remember(bulletListSelectedState) {
                { bulletListSelectedState.value = !bulletListSelectedState.value }
            },
            numberListClick = remember(numberListSelectedState) {
                { numberListSelectedState.value = !numberListSelectedState.value }
            },
            linkClick = remember(linkSelectedState) {
                { linkSelectedState.value = !linkSelectedState.value }
            },
        )
    }
}
