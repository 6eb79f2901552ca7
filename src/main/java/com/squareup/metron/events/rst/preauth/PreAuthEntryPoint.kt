package com.squareup.metron.events.rst.preauth

/** Records where the pre-authorization flow was started or managed from. No constant is named in this slice of the project. */
enum class PreAuthEntryPoint
