/*
 * Builds workflow screen factories that wrap each rendering's composable in a density-corrected
 * context and the standard Market theme, and supplies a back-handler dispatcher when none is
 * available. Content first checks for an existing dispatcher. If none is found, it locates the
 * hosting ComposeView, remembers one RealPosBackHandlerDispatcher, ties the two together in a
 * disposable effect and provides the dispatcher through LocalPosBackHandlerDispatcher.
 * MarketDensityProvider derives its context and Density from the current context and an optional
 * adjuster.
 */
package com.squareup.market.workflow

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.ui.market.core.theme.environment.ColorModeChoice
import com.squareup.ui.market.core.theme.environment.MarketTraits
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.theme.MarketThemes
import com.squareup.ui.util.SystemDensityCorrector
import com.squareup.util.Contexts
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.compose.ScreenComposableFactory
import kotlin.reflect.KClass

fun <RenderingT : Screen> marketScreenComposableFactory(
  type: KClass<RenderingT>,
  content: @Composable (RenderingT, ViewEnvironment) -> Unit
): ScreenComposableFactory<RenderingT> {
  // The density provider is outermost, so the theme and the screen content both read the adjusted
  // context, configuration and density.
  val decoratedContent = @Composable { rendering: RenderingT, environment: ViewEnvironment ->
    MarketDensityProvider(adjustDensity = SystemDensityCorrector::resetDensity) {
      MarketThemes(
          MarketTraits(ColorModeChoice.FallbackToSystem),
          standardMarketTheme
      ) {
        content(rendering, environment)
      }
    }
  }

  return object : ScreenComposableFactory<RenderingT> {
    override val type: KClass<RenderingT> = type

    @Composable override fun Content(
      rendering: RenderingT,
      environment: ViewEnvironment
    ) {
      // When a dispatcher is already available, the content is decorated without creating or
      // providing another one.
      if (!isPosBackHandlerDispatcherAvailable()) {
        val containingComposeView = rememberContainingComposeView()
        val posBackHandlerDispatcher =
          remember { RealPosBackHandlerDispatcher() }
        // The Unit key runs the effect once per entry into composition. The view and dispatcher it
        // receives are both remembered, so they stay the same for that whole span.
        DisposableEffect(Unit) {
          marketScreenDisposableEffect(
              containingComposeView,
              posBackHandlerDispatcher
          )
        }
        CompositionLocalProvider(
            LocalPosBackHandlerDispatcher provides posBackHandlerDispatcher,
        ) {
          decoratedContent(rendering, environment)
        }
      } else {
        decoratedContent(rendering, environment)
      }
    }
  }
}

@Composable internal fun MarketDensityProvider(
  adjustDensity: ((Context) -> Context)?,
  content: @Composable () -> Unit
) {
  val context = rememberUpdatedState(LocalContext.current)
  val adjustDensityUpdated by rememberUpdatedState(adjustDensity)
  // derivedStateOf recomputes only when the context or adjuster state changes. A null adjuster
  // passes the current context through unchanged.
  val adjustedContext = remember {
    derivedStateOf { adjustDensityUpdated?.invoke(context.value) ?: context.value }
  }
  val density = remember {
    // Density is built from the adjusted context so that LocalDensity agrees with the LocalContext
    // and LocalConfiguration provided below.
    derivedStateOf { Density(adjustedContext.value) }
  }
  CompositionLocalProvider(
      LocalContext provides adjustedContext.value,
      LocalConfiguration provides Contexts.getConfiguration(adjustedContext.value),
      LocalDensity provides density.value,
      content = content
  )
}

/**
 * Finds the nearest [ComposeView] that contains the current [LocalView].
 */
@PublishedApi
@Composable
internal fun rememberContainingComposeView(): View {
  fun containingComposeView(candidate: View?): View {
    var view: View? = candidate
    // The search starts at the candidate itself. If no ancestor is a ComposeView, the view becomes
    // null and the !! throws a NullPointerException.
    while (view !is ComposeView) {
      view = view!!.parent as? View
    }
    return view
  }

  val localView = LocalView.current
  // The view is remembered without a key, so a later change of LocalView does not trigger a new
  // search.
  return remember { containingComposeView(localView) }
}
