/*
 * Defines a restaurants-team TapAction event; unlike the order ids, which are nullable, the
 * PreAuthEntryPoint cannot be null when constructing it.
 */
package com.squareup.metron.events.rst.preauth

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class TapButtonToStartPreAuth(
  val orderClientId: String?,
  val orderServerId: String?,
  val preAuthEntryPoint: PreAuthEntryPoint
) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
