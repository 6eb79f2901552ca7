/*
 * Resolves a text model against the current composition's context and flattens it to a plain
 * String.
 */
package com.squareup.ui.market.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.squareup.ui.model.resources.TextModel

@Composable
fun TextModel<CharSequence>.evaluate(): String = evaluate(LocalContext.current).toString()
