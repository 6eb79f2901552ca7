package com.squareup.dagger

import javax.inject.Qualifier
import javax.inject.Scope
import kotlin.reflect.KClass

/** Scope markers: used only as `KClass` keys for scoping, contribution and qualification. */
abstract class AppScope private constructor()

abstract class LoggedInScope private constructor()

abstract class ActivityScope private constructor()

abstract class ShellScope private constructor()

/** One instance per component of the given [scope]. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleIn(val scope: KClass<*>)

/** Selects the binding that belongs to the given [scope], e.g. the app-scope `Set<Scoped>`. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ForScope(val value: KClass<*>)

/** Contributes the annotated `mortar.Scoped` to the `Set<Scoped>` registered when [scope] is entered. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ContributesMultibindingScoped(val scope: KClass<*>)

/** Lets a `dagger.Lazy` back a delegated property: `val x by lazyX`. */
operator fun <T> dagger.Lazy<T>.getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T = get()
