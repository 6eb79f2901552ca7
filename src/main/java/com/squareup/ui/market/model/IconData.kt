/*
 * Pairs an optional content description with a composable that supplies the icon's painter.
 */
package com.squareup.ui.market.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.painter.Painter

@Immutable
class IconData(val contentDescription: String?, val painter: @Composable () -> Painter)
