package com.squareup.ui.market.core.theme

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.squareup.ui.market.core.theme.environment.ColorModeChoice
import com.squareup.ui.market.core.theme.environment.MarketTraits
import kotlin.reflect.KClass

/** Builds the stylesheet of type [type] for the given traits. */
class MarketTheme<T : Any>(val type: KClass<T>, val create: (traits: MarketTraits, isSystemDark: Boolean) -> T)

/** The stylesheets in effect, by type. */
class MarketStylesheets(val byType: Map<KClass<*>, Any>) {
  fun <T : Any> get(type: KClass<T>): T {
    @Suppress("UNCHECKED_CAST")
    return (byType[type] ?: error("No Market theme provides ${type.simpleName}: wrap the content in MarketThemes")) as T
  }

  companion object {
    fun resolve(themes: List<MarketTheme<*>>, traits: MarketTraits, isSystemDark: Boolean) =
      MarketStylesheets(themes.associate { it.type to it.create(traits, isSystemDark) })
  }
}

val standardMarketTheme: MarketTheme<MarketStylesheet> = MarketTheme(MarketStylesheet::class) { traits, systemDark ->
  val dark = when (traits.colorModeChoice) {
    ColorModeChoice.Light -> false
    ColorModeChoice.Dark -> true
    ColorModeChoice.FallbackToSystem -> systemDark
  }
  MarketStylesheet(if (dark) MarketColors.Dark else MarketColors.Light)
}

/** Outside any MarketThemes the standard theme in light colours applies. */
val LocalMarketStylesheets = staticCompositionLocalOf {
  MarketStylesheets.resolve(listOf(standardMarketTheme), MarketTraits(ColorModeChoice.Light), false)
}

/** A context carrying the stylesheets of the MarketThemes it was made in. */
class MarketThemedContext(base: Context, val stylesheets: MarketStylesheets) : ContextWrapper(base)

/** Entry point to the current Market theme inside composition. */
object MarketContext {
  @Composable
  @ReadOnlyComposable
  fun <T : Any> stylesheet(type: KClass<T>): T = LocalMarketStylesheets.current.get(type)

  val marketColors: MarketColors
    @Composable @ReadOnlyComposable get() = stylesheet(MarketStylesheet::class).colors
}

@Composable
@ReadOnlyComposable
inline fun <reified T : Any> MarketContext.stylesheet(): T = stylesheet(T::class)

/**
 * The stylesheet [T] from the nearest themed context; without one, the standard stylesheet in
 * the context's own colour mode.
 */
inline fun <reified T : Any> Context.stylesheet(): T = stylesheetOf(T::class)

fun <T : Any> Context.stylesheetOf(type: KClass<T>): T {
  var context: Context? = this
  while (context != null) {
    if (context is MarketThemedContext) return context.stylesheets.get(type)
    context = (context as? ContextWrapper)?.baseContext
  }
  val dark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
  return MarketStylesheets.resolve(listOf(standardMarketTheme), MarketTraits(), dark).get(type)
}
