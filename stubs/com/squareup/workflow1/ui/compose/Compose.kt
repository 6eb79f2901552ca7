// Stand-in for the workflow library (not served): written from this project's callers.
@file:Suppress("UNCHECKED_CAST")

package com.squareup.workflow1.ui.compose

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.squareup.workflow1.ui.Compatible
import com.squareup.workflow1.ui.EnvironmentScreen
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ScreenViewFactoryFinder
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.ViewEnvironmentKey
import com.squareup.workflow1.ui.ViewRegistry
import com.squareup.workflow1.ui.show
import kotlin.reflect.KClass

/** A screen that draws itself with Compose. */
interface ComposeScreen : Screen {
  @Composable fun Content(viewEnvironment: ViewEnvironment)
}

/** Draws one type of screen with Compose; in a view tree it is hosted in a ComposeView. */
interface ScreenComposableFactory<in ScreenT : Screen> : ViewRegistry.Entry<ScreenT> {
  val type: KClass<in ScreenT>

  @Composable fun Content(rendering: ScreenT, environment: ViewEnvironment)

  override fun <FactoryT : Any> castToOrNull(key: ViewRegistry.Key<@UnsafeVariance ScreenT, FactoryT>) =
    takeIf { key.factoryType == ScreenComposableFactory::class && key.renderingType == type }

  override fun buildHolder(
    initialRendering: ScreenT,
    initialViewEnvironment: ViewEnvironment,
    contextForNewView: Context,
    container: ViewGroup
  ): ScreenViewHolder<ScreenT> = asViewFactory().buildView(initialRendering, initialViewEnvironment, contextForNewView, container)
}

/** Finds the composable factory for a rendering; [ScreenComposableFactoryFinder] in the environment is used. */
interface ScreenComposableFactoryFinder {
  fun <ScreenT : Screen> getComposableFactoryForRendering(
    environment: ViewEnvironment,
    rendering: ScreenT
  ): ScreenComposableFactory<ScreenT>? {
    val type = rendering::class as KClass<ScreenT>
    return environment[ViewRegistry].getEntryFor(ViewRegistry.Key(type, ScreenComposableFactory::class))
      as? ScreenComposableFactory<ScreenT>
      ?: when (rendering) {
        is ComposeScreen -> ComposeScreenFactory as ScreenComposableFactory<ScreenT>
        is EnvironmentScreen<*> -> EnvironmentScreenFactory as ScreenComposableFactory<ScreenT>
        else -> null
      }
  }

  companion object : ViewEnvironmentKey<ScreenComposableFactoryFinder>() {
    override val default: ScreenComposableFactoryFinder = object : ScreenComposableFactoryFinder {}
  }
}

private object ComposeScreenFactory : ScreenComposableFactory<ComposeScreen> {
  override val type = ComposeScreen::class
  @Composable override fun Content(rendering: ComposeScreen, environment: ViewEnvironment) = rendering.Content(environment)
}

private object EnvironmentScreenFactory : ScreenComposableFactory<EnvironmentScreen<*>> {
  override val type = EnvironmentScreen::class
  @Composable override fun Content(rendering: EnvironmentScreen<*>, environment: ViewEnvironment) =
    WorkflowRendering(rendering.content, environment + rendering.environment)
}

/** Shows [rendering] with whatever factory the environment finds for it, view-based or Compose. */
@Composable
fun WorkflowRendering(rendering: Screen, viewEnvironment: ViewEnvironment, modifier: Modifier = Modifier) {
  key(Compatible.keyFor(rendering)) {
    val factory = viewEnvironment[ScreenComposableFactoryFinder].getComposableFactoryForRendering(viewEnvironment, rendering)
      ?: throw IllegalArgumentException(
        "No composable factory for ${rendering::class.java.name}; view-based screens need withComposeInteropSupport()"
      )
    Box(modifier, propagateMinConstraints = true) { factory.Content(rendering, viewEnvironment) }
  }
}

/**
 * Lets Compose screens be shown in views (in a ComposeView) and view-based screens in Compose (in
 * an AndroidView), on top of the finders already in this environment.
 */
fun ViewEnvironment.withComposeInteropSupport(): ViewEnvironment {
  val viewFinder = this[ScreenViewFactoryFinder]
  val composeFinder = this[ScreenComposableFactoryFinder]
  val interopViews = object : ScreenViewFactoryFinder {
    override fun <ScreenT : Screen> getViewFactoryForRendering(environment: ViewEnvironment, rendering: ScreenT) =
      viewFinder.getViewFactoryForRendering(environment, rendering)
        ?: composeFinder.getComposableFactoryForRendering(environment, rendering)?.asViewFactory()
  }
  val interopComposables = object : ScreenComposableFactoryFinder {
    override fun <ScreenT : Screen> getComposableFactoryForRendering(environment: ViewEnvironment, rendering: ScreenT) =
      composeFinder.getComposableFactoryForRendering(environment, rendering)
        ?: viewFinder.getViewFactoryForRendering(environment, rendering)?.asComposableFactory()
  }
  return this + (ScreenViewFactoryFinder to interopViews) + (ScreenComposableFactoryFinder to interopComposables)
}

private fun <S : Screen> ScreenComposableFactory<S>.asViewFactory(): ScreenViewFactory<S> {
  val factory = this
  return object : ScreenViewFactory<S> {
    override val type = factory.type
    override fun buildView(initialRendering: S, initialEnvironment: ViewEnvironment, context: Context, container: ViewGroup?): ScreenViewHolder<S> {
      val shown = mutableStateOf(initialRendering to initialEnvironment)
      val view = ComposeView(context).apply {
        setContent {
          val (rendering, environment) = shown.value
          factory.Content(rendering, environment)
        }
      }
      return ScreenViewHolder(initialEnvironment, view) { rendering, environment -> shown.value = rendering to environment }
    }
  }
}

private fun <S : Screen> ScreenViewFactory<S>.asComposableFactory(): ScreenComposableFactory<S> {
  val factory = this
  return object : ScreenComposableFactory<S> {
    override val type = factory.type
    @Composable override fun Content(rendering: S, environment: ViewEnvironment) {
      val holder = remember { arrayOfNulls<ScreenViewHolder<S>>(1) }
      AndroidView(
        factory = { context -> factory.buildView(rendering, environment, context).also { holder[0] = it }.view },
        update = { holder[0]!!.show(rendering, environment) }
      )
    }
  }
}
