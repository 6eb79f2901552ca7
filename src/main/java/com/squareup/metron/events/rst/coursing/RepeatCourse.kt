/*
 * Tap event for repeating a course, noting its nullable name and whether it was already fired.
 */
package com.squareup.metron.events.rst.coursing

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class RepeatCourse(val courseName: String?, val isCourseFired: Boolean) :
  ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
