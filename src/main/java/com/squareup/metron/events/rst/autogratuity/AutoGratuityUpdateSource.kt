package com.squareup.metron.events.rst.autogratuity

/** Records what changed the auto gratuity. No constant is named in this slice of the project. */
enum class AutoGratuityUpdateSource
