/*
 * Tap event recording whether auto gratuity is on for the order and which AutoGratuityUpdateSource
 * changed it.
 */
package com.squareup.metron.events.rst.autogratuity

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class UpdateAutoGratuityActionEvent(
  val autoGratuityEnabledForTheOrder: Boolean,
  val autoGratuityUpdateSource: AutoGratuityUpdateSource
) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
