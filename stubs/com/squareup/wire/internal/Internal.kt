// Stand-in for the wire runtime's helpers for generated messages (not served): written from this
// project's callers and the generated message classes they come with.
@file:JvmName("Internal")

package com.squareup.wire.internal

import com.squareup.wire.ProtoAdapter
import java.util.Collections

/** [value] for a message's toString(), with the characters that delimit fields escaped. */
fun sanitize(value: String): String = buildString {
  for (c in value) {
    if (c in ",[]{}\\") append('\\')
    append(c)
  }
}

fun sanitize(values: List<String>): String = values.joinToString(prefix = "[", postfix = "]") { sanitize(it) }

/** An unmodifiable copy of a repeated field's [list]. */
fun <T> immutableCopyOf(name: String, list: List<T>): List<T> {
  require(list.none { it == null }) { "$name.contains(null)" }
  return if (list.isEmpty()) emptyList() else Collections.unmodifiableList(ArrayList(list))
}

/** An unmodifiable copy of a map field's [map]. */
fun <K, V> immutableCopyOf(name: String, map: Map<K, V>): Map<K, V> {
  require(map.keys.none { it == null }) { "$name.containsKey(null)" }
  require(map.values.none { it == null }) { "Value for key null in $name" }
  return if (map.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(map))
}

fun checkElementsNotNull(list: List<*>) {
  list.forEachIndexed { i, e -> if (e == null) throw NullPointerException("Element at index $i is null") }
}

fun checkElementsNotNull(map: Map<*, *>) {
  map.forEach { (k, v) ->
    if (k == null) throw NullPointerException("map.containsKey(null)")
    if (v == null) throw NullPointerException("Value for key $k is null")
  }
}

fun <T> List<T>.redactElements(adapter: ProtoAdapter<T>): List<T> = map { adapter.redact(it) }

fun <K, V> Map<K, V>.redactElements(adapter: ProtoAdapter<V>): Map<K, V> = mapValues { adapter.redact(it.value) }

/** How many of [values] are set (for one_of fields, at most one may be). */
fun countNonNull(vararg values: Any?): Int = values.count { it != null }

/** The error for a message built without its required fields: [args] are value, name pairs. */
fun missingRequiredFields(vararg args: Any?): IllegalStateException {
  val missing = args.toList().chunked(2).filter { it[0] == null }.joinToString("") { "\n  ${it[1]}" }
  return IllegalStateException("Required field${if (missing.count { it == '\n' } > 1) "s" else ""} not set:$missing")
}
