package com.squareup.util

import java.util.Locale

object Locales {
  /** The Accept-Language value for [locale]: its BCP 47 tag, e.g. en-US. */
  @JvmStatic
  fun getAcceptLanguage(locale: Locale): String = locale.toLanguageTag()
}
