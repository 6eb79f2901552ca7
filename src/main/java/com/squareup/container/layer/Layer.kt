package com.squareup.container.layer

/** Marks an annotation as naming the container layer that the annotated screen keys are shown in. */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Layer
