package com.squareup.metron.events.rst.seating

/** Records what a cover count applies to. No constant is named in this slice of the project. */
enum class CoverCountTarget
