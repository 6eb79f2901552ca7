/*
 * Holds text either as a character sequence or as a string resource id. It turns that text into an
 * AnnotatedString only when read during composition.
 */
package com.squareup.ui.market.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

@Immutable
class TextValue private constructor(private val string: CharSequence?, @StringRes private val resId: Int) {
  constructor(content: CharSequence) : this(content, 0)
  constructor(@StringRes resId: Int) : this(null, resId)

  val value: AnnotatedString
    /**
     * A null sequence means the resource id is used. An AnnotatedString keeps its styles, while
     * any other sequence loses its spans through toString.
     */
    @Composable get() = when (val s = string) {
      null -> AnnotatedString(stringResource(resId))
      is AnnotatedString -> s
      else -> AnnotatedString(s.toString())
    }

  override fun equals(other: Any?) = other is TextValue && other.string == string && other.resId == resId
  override fun hashCode() = string.hashCode() * 31 + resId
}
