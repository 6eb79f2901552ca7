package com.squareup.metron.events.rst.coursing

/** Records where a course was selected from. No constant is named in this slice of the project. */
enum class CourseEntryPoint
