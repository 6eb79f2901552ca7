// Stand-in for the workflow library (not served): written from this project's callers.
@file:Suppress("UNCHECKED_CAST")

package com.squareup.workflow1.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import kotlin.reflect.KClass

/** Builds the view of one type of screen; the holder it returns shows each later rendering. */
interface ScreenViewFactory<in ScreenT : Screen> : ViewRegistry.Entry<ScreenT> {
  val type: KClass<in ScreenT>

  fun buildView(
    initialRendering: ScreenT,
    initialEnvironment: ViewEnvironment,
    context: Context,
    container: ViewGroup? = null
  ): ScreenViewHolder<ScreenT>

  override fun <FactoryT : Any> castToOrNull(key: ViewRegistry.Key<@UnsafeVariance ScreenT, FactoryT>) =
    takeIf { key.factoryType == ScreenViewFactory::class && key.renderingType == type }

  override fun buildHolder(
    initialRendering: ScreenT,
    initialViewEnvironment: ViewEnvironment,
    contextForNewView: Context,
    container: ViewGroup
  ): ScreenViewHolder<ScreenT> = buildView(initialRendering, initialViewEnvironment, contextForNewView, container)

  companion object {
    inline fun <reified S : Screen> fromLayout(
      @LayoutRes layoutId: Int,
      noinline constructor: (View) -> ScreenViewRunner<S>
    ): ScreenViewFactory<S> = LayoutScreenViewFactory(S::class, layoutId, constructor)

    inline fun <reified S : Screen> fromStaticLayout(@LayoutRes layoutId: Int): ScreenViewFactory<S> =
      LayoutScreenViewFactory(S::class, layoutId) { ScreenViewRunner { _, _ -> } }

    inline fun <reified S : Screen> fromCode(
      noinline buildView: (
        initialRendering: S,
        initialEnvironment: ViewEnvironment,
        context: Context,
        container: ViewGroup?
      ) -> ScreenViewHolder<S>
    ): ScreenViewFactory<S> = CodeScreenViewFactory(S::class, buildView)

    /** Shows a wrapper screen through the view of what [unwrap] gives for it. */
    inline fun <reified W : Screen, U : Screen> forWrapper(noinline unwrap: (W) -> U): ScreenViewFactory<W> =
      fromCode { initial, env, context, container ->
        unwrap(initial).toViewFactory(env).map(transform = unwrap).buildView(initial, env, context, container)
      }
  }
}

@PublishedApi
internal class CodeScreenViewFactory<S : Screen>(
  override val type: KClass<in S>,
  private val build: (S, ViewEnvironment, Context, ViewGroup?) -> ScreenViewHolder<S>
) : ScreenViewFactory<S> {
  override fun buildView(initialRendering: S, initialEnvironment: ViewEnvironment, context: Context, container: ViewGroup?) =
    build(initialRendering, initialEnvironment, context, container)
}

/** Inflates [layoutId] and hands the view to the runner made by [constructor]. */
class LayoutScreenViewFactory<S : Screen>(
  override val type: KClass<in S>,
  @LayoutRes private val layoutId: Int,
  private val constructor: (View) -> ScreenViewRunner<S>
) : ScreenViewFactory<S> {
  override fun buildView(
    initialRendering: S,
    initialEnvironment: ViewEnvironment,
    context: Context,
    container: ViewGroup?
  ): ScreenViewHolder<S> {
    val view = LayoutInflater.from(container?.context ?: context).cloneInContext(context)
      .inflate(layoutId, container, false)
    return ScreenViewHolder(initialEnvironment, view, constructor(view))
  }
}

/** Runs a generic registry entry as a view factory. */
internal class EntryScreenViewFactory<S : Screen>(
  override val type: KClass<in S>,
  private val entry: ViewRegistry.Entry<S>
) : ScreenViewFactory<S> {
  override fun buildView(initialRendering: S, initialEnvironment: ViewEnvironment, context: Context, container: ViewGroup?) =
    entry.buildHolder(initialRendering, initialEnvironment, context, container ?: FrameLayout(context))
}

/**
 * A factory for [WrapperT] that shows it through this factory's view of what [transform] gives;
 * [showWrapperScreen] may change what is shown and with which environment.
 */
inline fun <reified WrapperT : Screen, WrappedT : Screen> ScreenViewFactory<WrappedT>.map(
  noinline showWrapperScreen: ((
    view: View,
    wrapperScreen: WrapperT,
    environment: ViewEnvironment,
    showUnwrapped: (WrappedT, ViewEnvironment) -> Unit
  ) -> Unit)? = null,
  noinline transform: (WrapperT) -> WrappedT
): ScreenViewFactory<WrapperT> = mapFactory(WrapperT::class, this, transform, showWrapperScreen)

@PublishedApi
internal fun <WrapperT : Screen, WrappedT : Screen> mapFactory(
  type: KClass<in WrapperT>,
  wrapped: ScreenViewFactory<WrappedT>,
  transform: (WrapperT) -> WrappedT,
  showWrapperScreen: ((View, WrapperT, ViewEnvironment, (WrappedT, ViewEnvironment) -> Unit) -> Unit)?
): ScreenViewFactory<WrapperT> = CodeScreenViewFactory(type) { initial, env, context, container ->
  val inner = wrapped.buildView(transform(initial), env, context, container)
  val show = showWrapperScreen ?: { _, wrapper, e, showUnwrapped -> showUnwrapped(transform(wrapper), e) }
  ScreenViewHolder(env, inner.view) { wrapper, e -> show(inner.view, wrapper, e) { u, ue -> inner.show(u, ue) } }
}

/** Finds the view factory for a rendering; [ScreenViewFactoryFinder] in the environment is used. */
interface ScreenViewFactoryFinder {
  fun <ScreenT : Screen> getViewFactoryForRendering(
    environment: ViewEnvironment,
    rendering: ScreenT
  ): ScreenViewFactory<ScreenT>? {
    val type = rendering::class as KClass<ScreenT>
    val entry = environment[ViewRegistry].getEntryFor(ViewRegistry.Key(type, ScreenViewFactory::class))
    // Only ViewRegistry entries and AndroidScreen renderings are looked up here. The workflow
    // library's default finder also supplies views for its own screen types, such as
    // BackStackScreen and NamedScreen, when the registry has none.
    return when {
      entry is ScreenViewFactory<*> -> entry as ScreenViewFactory<ScreenT>
      entry != null -> EntryScreenViewFactory(type, entry)
      rendering is AndroidScreen<*> -> rendering.viewFactory as ScreenViewFactory<ScreenT>
      else -> null
    }
  }

  companion object : ViewEnvironmentKey<ScreenViewFactoryFinder>() {
    override val default: ScreenViewFactoryFinder = object : ScreenViewFactoryFinder {}
  }
}

fun <ScreenT : Screen> ScreenT.toViewFactory(environment: ViewEnvironment): ScreenViewFactory<ScreenT> =
  environment[ScreenViewFactoryFinder].getViewFactoryForRendering(environment, this)
    ?: throw IllegalArgumentException(
      "No view factory for ${this::class.java.name}: add one to the ViewRegistry, make it an AndroidScreen, " +
        "or for Compose screens use withComposeInteropSupport()"
    )

/** Builds the view and shows [initialRendering] in it. */
fun <ScreenT : Screen> ScreenViewFactory<ScreenT>.startShowing(
  initialRendering: ScreenT,
  initialEnvironment: ViewEnvironment,
  context: Context,
  container: ViewGroup? = null
): ScreenViewHolder<ScreenT> =
  buildView(initialRendering, initialEnvironment, context, container).also { it.show(initialRendering, initialEnvironment) }

/** A built view and the runner that shows renderings in it. */
interface ScreenViewHolder<in ScreenT> {
  val view: View
  val environment: ViewEnvironment
  val runner: ScreenViewRunner<ScreenT>
}

fun interface ScreenViewRunner<in ScreenT> {
  fun showRendering(rendering: ScreenT, environment: ViewEnvironment)
}

fun <ScreenT> ScreenViewHolder(
  initialEnvironment: ViewEnvironment,
  view: View,
  viewRunner: ScreenViewRunner<ScreenT>
): ScreenViewHolder<ScreenT> = object : ScreenViewHolder<ScreenT> {
  override val view = view
  override var environment = initialEnvironment
  override val runner = ScreenViewRunner<ScreenT> { rendering, env ->
    environment = env
    viewRunner.showRendering(rendering, env)
  }
}

fun <ScreenT> ScreenViewHolder<ScreenT>.show(rendering: ScreenT, environment: ViewEnvironment) =
  runner.showRendering(rendering, environment)

/** Shows screens in [container], building a new view whenever a screen is not compatible with the shown one. */
internal class ScreenSwitcher(private val container: ViewGroup, private val index: Int = 0) {
  private var holder: ScreenViewHolder<Screen>? = null
  private var showing: Screen? = null

  val view: View? get() = holder?.view

  fun show(screen: Screen, environment: ViewEnvironment) {
    val current = holder
    if (current != null && compatible(showing!!, screen)) {
      current.show(screen, environment)
    } else {
      val next = screen.toViewFactory(environment).startShowing(screen, environment, container.context, container)
      current?.let { container.removeView(it.view) }
      container.addView(
        next.view,
        minOf(index, container.childCount),
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      )
      holder = next
    }
    showing = screen
  }

  fun clear() {
    holder?.let { container.removeView(it.view) }
    holder = null
    showing = null
  }
}
