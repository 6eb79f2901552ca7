package com.squareup.metron.events.rst.coursing

/** Records the state a course was toggled to. No constant is named in this slice of the project. */
enum class CourseState
