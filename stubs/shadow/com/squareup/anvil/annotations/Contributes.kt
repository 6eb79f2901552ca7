// Stand-in for the shaded dependency-injection contribution annotations (not served): written from
// this project's callers. No annotation processor runs; the generated modules are written by hand.
package shadow.com.squareup.anvil.annotations

import kotlin.reflect.KClass

/** Contributes the annotated module or interface to the component of [scope]. */
@Target(AnnotationTarget.CLASS)
@Repeatable
annotation class ContributesTo(val scope: KClass<*>)

/** Binds the annotated class to [boundType] (its single supertype when Unit) in [scope]. */
@Target(AnnotationTarget.CLASS)
@Repeatable
annotation class ContributesBinding(val scope: KClass<*>, val boundType: KClass<*> = Unit::class)

/** Adds the annotated class to the set of [boundType] in [scope]. */
@Target(AnnotationTarget.CLASS)
@Repeatable
annotation class ContributesMultibinding(val scope: KClass<*>, val boundType: KClass<*> = Unit::class)
