// Stand-in for the workflow library (not served): written from this project's callers.
package com.squareup.workflow1.ui

/** Marker for renderings that can be shown as UI. */
interface Screen

/** A screen that names its own view factory. */
interface AndroidScreen<S : AndroidScreen<S>> : Screen {
  val viewFactory: ScreenViewFactory<S>
}

/** Two renderings of one class can share a view only when their keys are equal. */
interface Compatible {
  val compatibilityKey: String

  companion object {
    fun keyFor(value: Any, name: String = ""): String =
      ((value as? Compatible)?.compatibilityKey ?: value::class.java.name) + if (name.isEmpty()) "" else "+$name"
  }
}

internal fun compatible(me: Any, you: Any): Boolean =
  me::class == you::class && (me as? Compatible)?.compatibilityKey == (you as? Compatible)?.compatibilityKey

/** A rendering made of other renderings. */
interface Container<BaseT, out C : BaseT> {
  fun asSequence(): Sequence<C>
  fun <D : BaseT> map(transform: (C) -> D): Container<BaseT, D>
}

/** A container of exactly one rendering; it is compatible with another when their contents are. */
interface Wrapper<BaseT : Any, out C : BaseT> : Container<BaseT, C>, Compatible {
  val content: C
  override val compatibilityKey: String get() = Compatible.keyFor(content, this::class.java.simpleName)
  override fun asSequence(): Sequence<C> = sequenceOf(content)
  override fun <D : BaseT> map(transform: (C) -> D): Wrapper<BaseT, D>
}

/** Shows [content] with [environment] laid over the environment it is shown in. */
class EnvironmentScreen<out C : Screen>(
  override val content: C,
  val environment: ViewEnvironment = ViewEnvironment.EMPTY
) : Wrapper<Screen, C>, AndroidScreen<EnvironmentScreen<@UnsafeVariance C>> {
  override fun <D : Screen> map(transform: (C) -> D): EnvironmentScreen<D> = EnvironmentScreen(transform(content), environment)

  override val viewFactory: ScreenViewFactory<EnvironmentScreen<@UnsafeVariance C>>
    get() = ScreenViewFactory.fromCode { initial, env, context, container ->
      initial.content.toViewFactory(env + initial.environment)
        .map<EnvironmentScreen<C>, C>({ _, wrapper, newEnv, show -> show(wrapper.content, newEnv + wrapper.environment) }) {
          it.content
        }
        .buildView(initial, env + initial.environment, context, container)
    }

  override fun toString() = "EnvironmentScreen($content)"
}

fun Screen.withEnvironment(environment: ViewEnvironment = ViewEnvironment.EMPTY): EnvironmentScreen<*> =
  if (this is EnvironmentScreen<*>) EnvironmentScreen(content, this.environment + environment)
  else EnvironmentScreen(this, environment)
