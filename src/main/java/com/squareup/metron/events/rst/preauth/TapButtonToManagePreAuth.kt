/*
 * Defines a restaurants-team tap action event pairing a required PreAuthEntryPoint with client and
 * server order ids that may be null.
 */
package com.squareup.metron.events.rst.preauth

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class TapButtonToManagePreAuth(
  val orderClientId: String?,
  val orderServerId: String?,
  val preAuthEntryPoint: PreAuthEntryPoint
) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
