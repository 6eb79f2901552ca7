package com.squareup.text

import android.content.Context
import android.content.res.Configuration
import com.squareup.ui.model.resources.TextModel
import java.util.Locale

/** [model] resolved with [locale] in place of the context's own locale. */
data class LocaleTextModel<out T : CharSequence>(
  val locale: Locale,
  val model: TextModel<T>
) : TextModel<T> {
  override fun evaluate(context: Context): T {
    val config = Configuration(context.resources.configuration).apply { setLocale(this@LocaleTextModel.locale) }
    return model.evaluate(context.createConfigurationContext(config))
  }

  override fun localized(locale: Locale): LocaleTextModel<T> = copy(locale = locale)
}

/** Turns a value into display text. */
fun interface Formatter<in T> {
  fun format(value: T): CharSequence
}
