/*
 * Defines a restaurants-team tap action event carrying nullable client and server order ids plus a
 * required isRetryingToRemovePreAuth flag.
 */
package com.squareup.metron.events.rst.preauth

import com.squareup.metron.events.ActionEvent
import com.squareup.metron.events.MetronActionType
import com.squareup.owners.Team

data class RemovePreAuth(
  val orderClientId: String?,
  val orderServerId: String?,
  val isRetryingToRemovePreAuth: Boolean
) : ActionEvent.Action(MetronActionType.TapAction, Team.RESTAURANTS)
