package com.squareup.metron.events.rst.seating

/** Records where the cover count was set from. No constant is named in this slice of the project. */
enum class CoverCountEntryPoint
