/*
 * Derives the class name Dagger generates for a component, either from a fully qualified name
 * string or from a Class, and compares instances by that derived string alone.
 */
package com.squareup.dagger

class DaggerComponentName<T> private constructor(
  /**
   * Fancy generated packaging where nested classes show up as
   * `package.DaggerOuter_Nested`, top level classes show up as
   * `package.DaggerName`.
   */
  val generatedDaggerClassName: String
) {
  /**
   * T plays no part, so two instances with equal strings are equal whatever their type argument.
   */
  override fun equals(other: Any?): Boolean {
    return other is DaggerComponentName<*>
        && other.generatedDaggerClassName == generatedDaggerClassName
  }

  override fun hashCode(): Int {
    return generatedDaggerClassName.hashCode()
  }

  companion object {
    fun <T> fromFqName(fullyQualifiedName: String): DaggerComponentName<T> {
      // Splits at the last dot, so "a.b.Outer" gives "a.b.DaggerOuter"; with no dot both halves
      // are the whole string, giving "Foo.DaggerFoo".
      val packageName = fullyQualifiedName.substringBeforeLast('.')
      val simpleName = fullyQualifiedName.substringAfterLast('.')

      return DaggerComponentName(
          generatedDaggerClassName = "$packageName.Dagger$simpleName"
      )
    }

    fun <T> fromClass(componentInterface: Class<T>): DaggerComponentName<T> {
      // The !! throws if the class reports no package.
      val packageName = componentInterface.`package`!!.name
      val simpleName = componentInterface.simpleName
      // Only the direct declaring class is joined, so Outer.Nested in a.b gives
      // "a.b.DaggerOuter_Nested".
      val generatedDaggerClassName = if (componentInterface.isMemberClass) {
        "$packageName.Dagger${componentInterface.declaringClass.simpleName}_$simpleName"
      } else {
        "$packageName.Dagger$simpleName"
      }

      return DaggerComponentName(generatedDaggerClassName = generatedDaggerClassName)
    }
  }
}
