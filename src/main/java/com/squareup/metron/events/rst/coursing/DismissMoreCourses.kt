/*
 * Fieldless tap event for dismissing more courses, declared as a single shared data object.
 */
package com.squareup.metron.events.rst.coursing

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data object DismissMoreCourses : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
