/*
 * Draws a full-width search field bound to a caller-owned text state, followed by an 8 dp gap, as
 * the header item of a lazy list.
 */
package com.squareup.ui.market.components.phonenumber

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.components.MarketSearchField

@Composable
internal fun LazyItemScope.DropdownSearchHeader(searchText: MutableState<TextFieldValue>) {
    // The change lambda is remembered per searchText instance and writes each keystroke straight
    // into that state, so its owner can filter a list from it.
    MarketSearchField(
        modifier = Modifier.fillMaxWidth(),
        hint = stringResource(R.string.market_phone_number_search_hint),
        value = searchText.value,
        onValueChange = remember(searchText) {
            { value: TextFieldValue -> searchText.value = value }
        }
    )

    Spacer(modifier = Modifier.height(8.dp))
}
