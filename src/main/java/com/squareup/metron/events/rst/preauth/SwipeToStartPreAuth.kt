/*
 * Defines a restaurants-team CustomAction event; the PreAuthEntryPoint must be supplied, while the
 * client and server order ids can each be null.
 */
package com.squareup.metron.events.rst.preauth

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class SwipeToStartPreAuth(
  val orderClientId: String?,
  val orderServerId: String?,
  val preAuthEntryPoint: PreAuthEntryPoint
) : ActionEvent.Action(MetronActionType.CustomAction, Team.RESTAURANTS)
