/*
 * Analytics tap event, owned by the restaurants team, for removing a seat from a named item; the
 * seat id and name may each be null.
 */
package com.squareup.metron.events.rst.seating

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class UnassignSeatFromItem(
  val itemName: String,
  val seatId: String?,
  val seatName: String?
) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
