package com.squareup.util

import kotlin.reflect.KClass

object Objects {
  /**
   * The class name without its package, nested names joined by dots; anonymous classes are named
   * after their enclosing class. [value] may be a KClass, a Class or any instance.
   */
  @JvmStatic
  fun getHumanClassName(value: Any): String {
    val type = when (value) {
      is KClass<*> -> value.java
      is Class<*> -> value
      else -> value.javaClass
    }
    val name = type.name.substringAfterLast('.')
      .split('$').filter { it.isNotEmpty() && !it.all(Char::isDigit) }.joinToString(".")
    return name.ifEmpty { type.name }
  }
}
