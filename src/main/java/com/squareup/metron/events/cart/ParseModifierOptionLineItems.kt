/*
 * Logs a modifier option's client and server IDs, its backing option and list IDs, and the
 * write-only-details flag.
 */
package com.squareup.metron.events.cart

import com.squareup.metron.events.LogEvent
import com.squareup.owners.Team

data class ParseModifierOptionLineItems(
  val modifierClientId: String?,
  val modifierServerId: String?,
  val includesWriteOnlyBackingDetails: Boolean,
  val backingModifierOptionId: String?,
  val backingModifierOptionModifierListId: String?
) : LogEvent.Log(Team.CARTPLATFORMANDROID)
