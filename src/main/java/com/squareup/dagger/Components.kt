package com.squareup.dagger

import mortar.MortarScope

/** Finds the Dagger component held as a service by a Mortar scope (or its nearest parent). */
object Components {
  /** Name of the scope service under which a scope's component is registered. */
  const val SERVICE_NAME = "com.squareup.dagger.Components"

  @JvmStatic fun <T> component(scope: MortarScope, componentClass: Class<T>): T =
    componentClass.cast(scope.getService<Any>(SERVICE_NAME))

  inline fun <reified T> component(scope: MortarScope): T = component(scope, T::class.java)
}
