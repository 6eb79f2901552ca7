/*
 * Defines a restaurants-team event typed CustomAction rather than TapAction; its PreAuthEntryPoint
 * is required while both order ids may be null.
 */
package com.squareup.metron.events.rst.preauth

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class SwipeToManagePreAuth(
  val orderClientId: String?,
  val orderServerId: String?,
  val preAuthEntryPoint: PreAuthEntryPoint
) : ActionEvent.Action(MetronActionType.CustomAction, Team.RESTAURANTS)
