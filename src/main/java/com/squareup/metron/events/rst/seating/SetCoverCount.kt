package com.squareup.metron.events.rst.seating

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

/**
 * Analytics for when the cover count is updated with a new value.
 */
data class SetCoverCount(
  val coverCount: Int,
  val coverCountEntryPoint: CoverCountEntryPoint,
  val coverCountTarget: CoverCountTarget,
  val orderId: String?
) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
