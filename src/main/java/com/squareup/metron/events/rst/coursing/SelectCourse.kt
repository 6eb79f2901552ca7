/*
 * Tap event for choosing a course, carrying its nullable name and a CourseEntryPoint value.
 */
package com.squareup.metron.events.rst.coursing

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class SelectCourse(val courseName: String?, val courseEntryPoint: CourseEntryPoint) :
  ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
