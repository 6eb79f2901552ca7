/*
 * Reports whether this path's class carries an annotation that is itself annotated with Layer.
 */
package com.squareup.container.layer

import shadow.flow.path.Path

fun Path.hasLayerAnnotation(): Boolean =
  javaClass.annotations.any { it.annotationClass.java.isAnnotationPresent(Layer::class.java) }
