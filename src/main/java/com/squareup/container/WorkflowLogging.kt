/*
 * Turns workflow sessions, identifiers, actions and Kotlin types into short names for logs. A
 * session's name is its identifier's name plus any render key, and logParents walks the parent
 * chain upward, joining those names with " < ", nearest parent first.
 */
@file:JvmName("WorkflowLoggingKt")

package com.squareup.container

import com.squareup.util.Objects
import com.squareup.util.Strings
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.WorkflowIdentifier
import com.squareup.workflow1.WorkflowIdentifierType
import com.squareup.workflow1.WorkflowInterceptor
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Example: key "row" on identifier Foo gives Foo(row), and an empty key gives just Foo.
 */
internal fun WorkflowInterceptor.WorkflowSession.toLoggingName(): String = if (renderKey.isEmpty()) {
  identifier.toLoggingName()
} else {
  "${identifier.toLoggingName()}($renderKey)"
}

internal fun WorkflowInterceptor.WorkflowSession.logParents(): String =
  mutableListOf<String>().apply {
    visitParents { add(it.toLoggingName()) }
  }.joinToString(" < ")

internal fun WorkflowInterceptor.WorkflowSession.visitParents(
  block: (WorkflowInterceptor.WorkflowSession) -> Unit
) {
  // Starts at the parent, so the session itself is never visited, and stops once a parent is null.
  var parent = parent

  while (parent != null) {
    block(parent)
    parent = parent.parent
  }
}

internal fun WorkflowIdentifier.toLoggingName(): String = Strings.removeReflectionNotAvailable(
  when (val identifierType = realIdentifierType) {
    is WorkflowIdentifierType.Snapshottable -> identifierType.kClass?.toLoggingName()
      ?: identifierType.typeName
    is WorkflowIdentifierType.Unsnapshottable -> identifierType.kType.toLoggingName()
  }
)

internal fun <P, S, O : Any> WorkflowAction<P, S, O>.toLoggingNameOrNull(): String? {
  return Strings.stripSquarePackage(Strings.removeReflectionNotAvailable(toString()))
      .let {
        // For such actions only the text between key= and the next )) is kept, and blank results
        // become null.
        if (it.startsWith("sendAndAwaitApplication")) {
          it.substringAfter("key=")
              .substringBefore("))")
        } else {
          it
        }
      }
      .let { Strings.nullIfBlank(it) }
}

private fun KType.toLoggingName(): String = classifier?.let {
  val classifierName = if (it is KClass<*>) it.toLoggingName() else Strings.stripSquarePackage(toString())

  // A star projection has no type and shows as *.
  val params = arguments.map { t -> t.type?.toLoggingName() ?: "*" }

  if (params.isEmpty()) classifierName else "$classifierName<${params.joinToString(", ")}>"
} ?: Strings.stripSquarePackage(toString())

internal fun KClass<*>.toLoggingName(): String = Objects.getHumanClassName(this)
