// Stand-in for the shaded marker that generated binding modules carry (not served): written from
// this project's callers.
package shadow.com.squareup.anvil.annotations.internal

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class InternalBindingMarker(
  val originClass: KClass<*>,
  val isMultibinding: Boolean,
  val rank: Int = Int.MIN_VALUE,
  val qualifierKey: String = "",
)
