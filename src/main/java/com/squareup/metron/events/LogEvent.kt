package com.squareup.metron.events

import com.squareup.owners.Team

/** A plain log message, owned by [Log.ownerTeam]. */
sealed class LogEvent : Message {
  abstract class Log(val ownerTeam: Team) : LogEvent()
}

/** How the user performed an [ActionEvent.Action]. */
enum class MetronActionType { TapAction, CustomAction }
