/*
 * Records which gatekeeper choice was tapped, passing TapAction and Team.RESTAURANTS to the
 * ActionEvent.Action base.
 */
package com.squareup.metron.events.cart

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class CartGatekeeperActionEvent(
  val cartGatekeeperAction: CartGatekeeperAction
) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
