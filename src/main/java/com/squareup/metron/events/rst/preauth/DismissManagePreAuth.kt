/*
 * Defines a restaurants-team tap action event whose client and server order ids are both nullable,
 * so either may be absent.
 */
package com.squareup.metron.events.rst.preauth

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class DismissManagePreAuth(
  val orderClientId: String?,
  val orderServerId: String?
) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
