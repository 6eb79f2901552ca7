// Stand-in for the workflow library (not served): written from this project's callers.
@file:Suppress("UNCHECKED_CAST")

package com.squareup.workflow1.ui

import android.content.Context
import android.view.ViewGroup
import com.squareup.workflow1.ui.compose.ScreenComposableFactory
import kotlin.reflect.KClass

/** Immutable values handed down the view tree, read by key; a missing key reads its default. */
class ViewEnvironment private constructor(private val map: Map<ViewEnvironmentKey<*>, Any>) {
  operator fun <T : Any> get(key: ViewEnvironmentKey<T>): T = map[key] as T? ?: key.default

  operator fun <T : Any> plus(pair: Pair<ViewEnvironmentKey<T>, T>): ViewEnvironment = ViewEnvironment(map + pair)

  /** Values of [other] win, except that keys may combine both (view registries merge). */
  operator fun plus(other: ViewEnvironment): ViewEnvironment = ViewEnvironment(
    map + other.map.mapValues { (key, value) ->
      map[key]?.let { (key as ViewEnvironmentKey<Any>).combine(it, value) } ?: value
    }
  )

  override fun toString() = "ViewEnvironment($map)"

  companion object {
    val EMPTY = ViewEnvironment(emptyMap())
  }
}

abstract class ViewEnvironmentKey<T : Any> {
  abstract val default: T
  open fun combine(left: T, right: T): T = right
  override fun toString(): String = this::class.java.name
}

operator fun ViewEnvironment.plus(registry: ViewRegistry): ViewEnvironment =
  this + (ViewRegistry to ViewRegistry.combine(this[ViewRegistry], registry))

/** Entries that build the UI of renderings, found by rendering type and kind of factory. */
interface ViewRegistry {
  data class Key<RenderingT : Any, FactoryT : Any>(
    val renderingType: KClass<in RenderingT>,
    val factoryType: KClass<in FactoryT>
  )

  interface Entry<in RenderingT : Any> {
    fun <FactoryT : Any> castToOrNull(key: Key<@UnsafeVariance RenderingT, FactoryT>): Entry<RenderingT>?

    fun buildHolder(
      initialRendering: RenderingT,
      initialViewEnvironment: ViewEnvironment,
      contextForNewView: Context,
      container: ViewGroup
    ): ScreenViewHolder<RenderingT>
  }

  val keys: Set<Key<*, *>>

  fun <RenderingT : Any, FactoryT : Any> getEntryFor(key: Key<RenderingT, FactoryT>): Entry<RenderingT>?

  companion object : ViewEnvironmentKey<ViewRegistry>() {
    override val default: ViewRegistry get() = ViewRegistry()

    /** Entries of [right] win over those of [left]. */
    override fun combine(left: ViewRegistry, right: ViewRegistry): ViewRegistry = object : ViewRegistry {
      override val keys get() = left.keys + right.keys
      override fun <R : Any, F : Any> getEntryFor(key: Key<R, F>) = right.getEntryFor(key) ?: left.getEntryFor(key)
    }
  }
}

fun ViewRegistry(vararg entries: ViewRegistry.Entry<*>): ViewRegistry {
  val byKey = LinkedHashMap<ViewRegistry.Key<*, *>, ViewRegistry.Entry<*>>()
  entries.forEach { entry ->
    val key = when (entry) {
      is ScreenViewFactory<*> -> ViewRegistry.Key(entry.type as KClass<Any>, ScreenViewFactory::class as KClass<Any>)
      is ScreenComposableFactory<*> ->
        ViewRegistry.Key(entry.type as KClass<Any>, ScreenComposableFactory::class as KClass<Any>)
      else -> throw IllegalArgumentException("$entry has no registry key")
    }
    require(byKey.put(key, entry) == null) { "Two entries for $key" }
  }
  return object : ViewRegistry {
    override val keys get() = byKey.keys
    override fun <R : Any, F : Any> getEntryFor(key: ViewRegistry.Key<R, F>) =
      (byKey[key] as ViewRegistry.Entry<R>?)?.castToOrNull(key)
  }
}
