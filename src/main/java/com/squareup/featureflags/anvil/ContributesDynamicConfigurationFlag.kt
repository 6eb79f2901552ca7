package com.squareup.featureflags.anvil

/** Registers the annotated flag object in the app's `Set<FeatureFlag>` (see anvil.register.featureflags). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ContributesDynamicConfigurationFlag(val description: String)
