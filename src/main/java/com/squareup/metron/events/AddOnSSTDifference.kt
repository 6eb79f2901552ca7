package com.squareup.metron.events

import com.squareup.owners.Team

/**
 * A log event for reporting SST differences.
 */
data class AddOnSSTDifference(
    val differences: Map<String, @JvmSuppressWildcards Any?>
) : LogEvent.Log(ownerTeam = Team.ADD_ON_LIBRARY)
