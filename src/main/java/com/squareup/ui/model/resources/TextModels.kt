package com.squareup.ui.model.resources

import android.content.Context
import androidx.annotation.StringRes
import com.squareup.text.LocaleTextModel
import java.util.Locale

/** Text that is resolved against a [Context] when shown. */
interface TextModel<out T : CharSequence> {
  fun evaluate(context: Context): T

  /** This text, always resolved in [locale] whatever the context's own locale. */
  fun localized(locale: Locale): LocaleTextModel<T> = LocaleTextModel(locale, this)

  companion object {
    val empty: TextModel<String> = FixedText("")
  }
}

/** Text known up front. */
data class FixedText<out T : CharSequence>(val value: T) : TextModel<T> {
  override fun evaluate(context: Context): T = value
}

/** A string resource. */
data class ResourceString(@StringRes val id: Int) : TextModel<String> {
  override fun evaluate(context: Context): String = context.getString(id)
}

/**
 * A string resource whose `{key}` placeholders are filled with the values given by [with]; a value
 * given as a string resource is resolved when the phrase is.
 */
data class PhraseModel(
  @StringRes val id: Int,
  private val values: Map<String, CharSequence> = emptyMap(),
  private val resourceValues: Map<String, Int> = emptyMap()
) : TextModel<CharSequence> {
  fun with(key: String, value: CharSequence): PhraseModel = copy(values = values + (key to value))

  fun with(key: String, @StringRes valueId: Int): PhraseModel =
    copy(resourceValues = resourceValues + (key to valueId))

  override fun evaluate(context: Context): CharSequence {
    val pattern = context.getString(id)
    val out = StringBuilder()
    var i = 0
    while (i < pattern.length) {
      val c = pattern[i]
      if (c == '{' && i + 1 < pattern.length && pattern[i + 1] == '{') {
        out.append('{'); i += 2; continue
      }
      if (c == '{') {
        val end = pattern.indexOf('}', i)
        require(end > i) { "Unclosed placeholder in \"$pattern\"" }
        val key = pattern.substring(i + 1, end)
        val value = values[key] ?: resourceValues[key]?.let(context::getString)
        out.append(requireNotNull(value) { "Missing value for {$key} in \"$pattern\"" })
        i = end + 1
        continue
      }
      out.append(c); i++
    }
    return out.toString()
  }
}
