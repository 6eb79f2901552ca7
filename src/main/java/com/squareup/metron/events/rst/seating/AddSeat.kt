package com.squareup.metron.events.rst.seating

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

/**
 * Add a seat for an item.
 */
data class AddSeat(val itemName: String) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
