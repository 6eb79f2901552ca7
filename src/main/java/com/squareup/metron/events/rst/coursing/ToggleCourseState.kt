/*
 * Tap event for toggling a course, carrying its nullable name and the recorded CourseState value.
 */
package com.squareup.metron.events.rst.coursing

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class ToggleCourseState(val courseName: String?, val courseState: CourseState) :
  ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
