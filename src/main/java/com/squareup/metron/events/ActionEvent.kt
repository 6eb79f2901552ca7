package com.squareup.metron.events

import com.squareup.owners.Team
import com.squareup.util.Objects

sealed class ActionEvent : Message {
  /**
   * Defaults to the runtime subclass's human-readable class name; TimingEvent overrides it with
   * the name passed in.
   */
  open val name: String = Objects.getHumanClassName(javaClass)

  abstract class Action(
    val actionType: MetronActionType,
    val team: Team,
  ) : ActionEvent()

  /**
   * For timing actions in Metron Lab.
   *
   * @property name The name of the timed action.
   */
  data class TimingEvent(
    override val name: String,
  ) : ActionEvent()

  data class Error(
    val throwable: Throwable,
    val message: String,
    val attributes: Map<String, @JvmSuppressWildcards Any?> = emptyMap(),
  ) : ActionEvent()
}
