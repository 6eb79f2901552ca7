/*
 * Maps a rendering class to exactly two registry keys: one with a factory type chosen from the
 * builder's hint, and one with ScreenHintViewRegistryEntry.
 */
package com.squareup.workflow.pos

import com.squareup.workflow.pos.PosViewBuilder.ViewType.DIALOG
import com.squareup.workflow.pos.legacy.ScreenKey
import com.squareup.workflow1.ui.ScreenViewFactory
import com.squareup.workflow1.ui.ViewRegistry
import kotlin.reflect.KClass

/**
 * Finds the view keys for this screen's type.
 */
internal class KeysForRenderingType(private val registry: PosViewBuilderViewRegistry) :
  (KClass<*>) -> Sequence<ViewRegistry.Key<*, *>> {

  override fun invoke(renderingType: KClass<out Any>): Sequence<ViewRegistry.Key<*, out Any>> {
    val hint = registry.posViewBuilder
      .getHintForKey(ScreenKey<Any>(renderingType.java.name))
    // A DIALOG hint selects the overlay factory; a null hint or any other view type selects
    // ScreenViewFactory.
    val factoryType: KClass<*> = if (hint?.viewType == DIALOG) {
      LegacyDialogBindingAsOverlay.Factory::class
    } else ScreenViewFactory::class
    // Every rendering type also gets a key for its ScreenHintViewRegistryEntry.
    return sequenceOf(
      ViewRegistry.Key(renderingType, factoryType),
      ViewRegistry.Key(renderingType, ScreenHintViewRegistryEntry::class)
    )
  }
}
