/*
 * Tap event for adding a course; the name is nullable, so events may lack one.
 */
package com.squareup.metron.events.rst.coursing

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class AddCourse(val courseName: String?) :
  ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
