/*
 * Adapts a PosViewBuilder to the workflow ViewRegistry interface. Its key set is built once from
 * the builder's screen keys: each key's type name is loaded as a class and expanded into two keys
 * by KeysForRenderingType. getEntryFor reads the builder's hint for the rendering's class name and
 * returns a hint entry, a dialog overlay factory or a ScreenEntry. A ScreenEntry's buildHolder
 * calls buildScreenHolder, which has the builder build the view and then feeds later renderings to
 * it through a relay.
 */
package com.squareup.workflow.pos

import android.content.Context
import android.view.ViewGroup
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.workflow.pos.PosViewBuilder.ViewType.DIALOG
import com.squareup.workflow.pos.legacy.LayerRendering
import com.squareup.workflow.pos.legacy.ScreenKey
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ScreenViewHolder
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.ViewRegistry
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import logcat.LogPriority.DEBUG
import logcat.logcat

/**
 * Delegates out to a [PosViewBuilder] for finding factories and keys, etc.
 */
internal class PosViewBuilderViewRegistry(internal val posViewBuilder: PosViewBuilder) :
  ViewRegistry {
  /**
   * Computed on the first read of keys and then cached; NONE means concurrent first reads are not
   * guarded. Names that don't load as classes are dropped through kclassOrNull.
   */
  private val keysLazy by lazy(LazyThreadSafetyMode.NONE) {
    posViewBuilder.getKeys()
      .asSequence()
      .map { it.type }
      .mapNotNull { kclassOrNull(it) }
      .flatMap(KeysForRenderingType(this))
      .toSet()
  }
  override val keys: Set<ViewRegistry.Key<*, *>>
    get() = keysLazy

  override fun <RenderingT : Any, FactoryT : Any> getEntryFor(
    key: ViewRegistry.Key<RenderingT, FactoryT>
  ): ViewRegistry.Entry<RenderingT>? {
    // A key outside the computed set gives null, for example a known rendering paired with a
    // factory type other than the two added for it.
    if (key !in keys) return null

    var screenKey = ScreenKey<RenderingT>(key.renderingType.java.name)
    val hint = posViewBuilder.getHintForKey(screenKey)
    // The hint-entry key gets a ScreenHintViewRegistryEntry only when a hint exists. Otherwise a
    // DIALOG hint yields the overlay factory whatever factory type the key asked for, and every
    // remaining case gets a ScreenEntry.
    return if (key.factoryType == ScreenHintViewRegistryEntry::class &&
      hint != null
    ) {
      ScreenHintViewRegistryEntry(key, hint)
    } else if (hint?.viewType == DIALOG) LegacyDialogBindingAsOverlay.Factory(
      key.renderingType,
      posViewBuilder
    ) else {
      ScreenEntry(key, this)
    }
  }

  private fun buildScreenHolder(
    initialRendering: Screen,
    initialViewEnvironment: ViewEnvironment,
    contextForNewView: Context,
    container: ViewGroup
  ): ScreenViewHolder<Screen> {
    // The builder looks up views by the rendering's class name, the same name the keys were built
    // from.
    val legacyScreenKey = ScreenKey<LayerRendering>(initialRendering::class.java.name)
    // The relay starts empty, and each rendering reaches the built view through the holder's
    // update lambda below.
    val screensAndEnvs = BehaviorRelay.create<Pair<LayerRendering, ViewEnvironment>>()
    val alreadyBuiltView =
      posViewBuilder.buildView<LayerRendering>(
        screenKey = legacyScreenKey,
        screensAndEnvs = screensAndEnvs,
        container = container,
        contextForNewView = contextForNewView,
        initialViewEnvironment = initialViewEnvironment
      )
        ?: throw IllegalArgumentException("Expected binding for key $legacyScreenKey")

    // Each update pushes the rendering, cast to LayerRendering, together with its environment into
    // the relay; a rendering that isn't a LayerRendering throws ClassCastException here.
    return ScreenViewHolder(initialViewEnvironment, alreadyBuiltView) { rendering, viewEnv ->
      screensAndEnvs.accept(
        rendering as LayerRendering to viewEnv
      )
    }
  }

  /**
   * Unknown names are logged at DEBUG and return null rather than failing the key set.
   */
  private fun kclassOrNull(name: String): KClass<*>? {
    return try {
      Class.forName(name).kotlin
    } catch (e: ClassNotFoundException) {
      logcat(DEBUG) { "Workflow screen key typeName is not a valid class name, ignoring: $name" }
      null
    }
  }

  /**
   * Builds the views of renderings without a more specific entry through [buildScreenHolder].
   */
  private class ScreenEntry<RenderingT : Any>(
    private val key: ViewRegistry.Key<RenderingT, *>,
    private val registry: PosViewBuilderViewRegistry
  ) : ViewRegistry.Entry<RenderingT> {

    /**
     * Matches only the exact key this entry was created for; any other key gives null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <FactoryT : Any> castToOrNull(key: ViewRegistry.Key<RenderingT, FactoryT>): ViewRegistry.Entry<RenderingT>? =
      this.takeIf { key == this.key } as ViewRegistry.Entry<RenderingT>?

    @Suppress("UNCHECKED_CAST")
    override fun buildHolder(
      initialRendering: RenderingT,
      initialViewEnvironment: ViewEnvironment,
      contextForNewView: Context,
      container: ViewGroup
    ): ScreenViewHolder<RenderingT> =
      registry.buildScreenHolder(
        initialRendering as Screen,
        initialViewEnvironment,
        contextForNewView, container
      ) as ScreenViewHolder<RenderingT>
  }
}
