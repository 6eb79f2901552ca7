/*
 * Returns the last n items as an immutable list; an n above size gives all of them.
 */
package com.squareup.ui.market.core.collections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

fun <T> ImmutableList<T>.takeLast(n: Int): ImmutableList<T> = subList(maxOf(0, size - n), size).toImmutableList()
