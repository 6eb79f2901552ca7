/*
 * Draws the powered-by logo drawable with 16 dp of padding on every side. The matching string
 * resource is its content description, so accessibility services announce it as text rather than
 * skipping an unlabeled image.
 */
package com.squareup.sdk.mobilepayments.marketui.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.components.MarketImage

@Composable
fun PoweredBySquareLogo() {
  val description = stringResource(R.string.mpsdk_powered_by_square)
  MarketImage(description, Modifier.padding(16.dp)) { painterResource(R.drawable.mpsdk_powered_by_square) }
}
