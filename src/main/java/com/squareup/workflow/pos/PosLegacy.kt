package com.squareup.workflow.pos

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.workflow.pos.legacy.LayerRendering
import com.squareup.workflow.pos.legacy.ScreenKey
import com.squareup.workflow1.ui.AndroidScreen
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.ViewRegistry
import com.squareup.workflow1.ui.Wrapper
import io.reactivex.Observable
import kotlin.reflect.KClass

/** How a legacy screen asks to be shown when it uses the Market design. */
enum class MarketModalStyle {
  BLADE_MODAL, SHEET_MODAL, COMPOSE_SHEET_MODAL, PARTIAL_MODAL, PARTIAL_MODAL_FULL_HEIGHT, FULL_MODAL,
  DIALOG_MODAL,
  /** Sheet or dialog, according to the overlay the screen was put in. */
  DO_NOT_USE_SLOT_DEPENDENT
}

enum class Orientation { UNLOCKED, PORTRAIT, LANDSCAPE }

/** What the legacy view builder knows about a screen type besides its view. */
data class ScreenHint(
  val viewType: PosViewBuilder.ViewType = PosViewBuilder.ViewType.SCREEN,
  val useMarketDesign: Boolean = false,
  val marketModalStyle: MarketModalStyle = MarketModalStyle.DO_NOT_USE_SLOT_DEPENDENT
)

/** Builds the views of legacy screens, found by [ScreenKey]. */
interface PosViewBuilder {
  enum class ViewType { SCREEN, DIALOG }

  fun getKeys(): Set<ScreenKey<*>>

  fun getHintForKey(screenKey: ScreenKey<*>): ScreenHint?

  /** The view for [screenKey], shown with each pair [screensAndEnvs] emits; null if unbound. */
  fun <T : Any> buildView(
    screenKey: ScreenKey<T>,
    screensAndEnvs: Observable<Pair<T, ViewEnvironment>>,
    container: ViewGroup,
    contextForNewView: Context,
    initialViewEnvironment: ViewEnvironment
  ): View?
}

/** A view builder with no legacy bindings: every screen is left to workflow view factories. */
open class BasePosViewBuilder : PosViewBuilder {
  override fun getKeys(): Set<ScreenKey<*>> = emptySet()
  override fun getHintForKey(screenKey: ScreenKey<*>): ScreenHint? = null
  override fun <T : Any> buildView(
    screenKey: ScreenKey<T>,
    screensAndEnvs: Observable<Pair<T, ViewEnvironment>>,
    container: ViewGroup,
    contextForNewView: Context,
    initialViewEnvironment: ViewEnvironment
  ): View? = null
}

/** A legacy layer rendering that builds its own view. */
interface LayerScreenRendering<T : LayerScreenRendering<T>> : AndroidScreen<T>, LayerRendering

/** Registry entry that carries only the [hint] of its rendering type. */
class ScreenHintViewRegistryEntry<R : Any>(
  private val key: ViewRegistry.Key<R, *>,
  val hint: ScreenHint
) : ViewRegistry.Entry<R> {
  @Suppress("UNCHECKED_CAST")
  override fun <FactoryT : Any> castToOrNull(key: ViewRegistry.Key<R, FactoryT>): ViewRegistry.Entry<R>? =
    takeIf { key == this.key }

  override fun buildHolder(
    initialRendering: R,
    initialViewEnvironment: ViewEnvironment,
    contextForNewView: Context,
    container: ViewGroup
  ): ScreenViewHolder<R> = throw UnsupportedOperationException("$key holds a screen hint, not a view")
}

/** Shows a legacy dialog binding of the view builder as an overlay. */
object LegacyDialogBindingAsOverlay {
  class Factory<R : Any>(
    private val type: KClass<in R>,
    private val posViewBuilder: PosViewBuilder
  ) : ViewRegistry.Entry<R> {
    override fun <FactoryT : Any> castToOrNull(key: ViewRegistry.Key<R, FactoryT>): ViewRegistry.Entry<R>? =
      takeIf { key.renderingType == type && key.factoryType == Factory::class }

    override fun buildHolder(
      initialRendering: R,
      initialViewEnvironment: ViewEnvironment,
      contextForNewView: Context,
      container: ViewGroup
    ): ScreenViewHolder<R> {
      val relay = BehaviorRelay.createDefault(initialRendering to initialViewEnvironment)
      val view = posViewBuilder.buildView(
        ScreenKey(type.java.name), relay, container, contextForNewView, initialViewEnvironment
      ) ?: throw IllegalArgumentException("Expected a dialog binding for ${type.java.name}")
      return ScreenViewHolder(initialViewEnvironment, view) { rendering, env -> relay.accept(rendering to env) }
    }
  }
}

/** The innermost screen of nested wrappers (EnvironmentScreen, navigation logging, ...). */
fun unwrap(screen: Screen): Screen {
  var s = screen
  while (s is Wrapper<*, *>) s = s.content as? Screen ?: break
  return s
}

/** The legacy hint registered for this screen's (unwrapped) type in [env], if any. */
fun Screen.toLegacyScreenHint(env: ViewEnvironment): ScreenHint? {
  @Suppress("UNCHECKED_CAST")
  val type = unwrap(this)::class as KClass<Any>
  val entry = env[ViewRegistry].getEntryFor(ViewRegistry.Key(type, ScreenHintViewRegistryEntry::class))
  return (entry as? ScreenHintViewRegistryEntry<*>)?.hint
}

/** Keeps [environment] on a legacy view, for the legacy code that reads it from there. */
fun View.setPosEnvironment(environment: ViewEnvironment) {
  setTag(R.id.pos_view_environment, environment)
}
