/*
 * Defines a restaurants-team tap action event holding nullable client and server order ids; as a
 * data class, equal fields mean equal events.
 */
package com.squareup.metron.events.rst.preauth

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class ReplacePreAuth(
  val orderClientId: String?,
  val orderServerId: String?
) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
