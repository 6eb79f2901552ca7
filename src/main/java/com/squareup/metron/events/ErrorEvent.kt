package com.squareup.metron.events

import com.squareup.owners.Team
import com.squareup.util.Objects

interface ErrorEvent : Message {
  val owner: String

  /**
   * @property message A human-readable message that can be used to identify the type of error.
   * @property attributes Metadata to include alongside the error.
   * @property ownerTeam The team that owns responsibility for monitoring this error.
   */
  abstract class Error(
    @Transient val throwable: Throwable? = null,
    val attributes: Map<String, @JvmSuppressWildcards Any?> = emptyMap(),
    ownerTeam: Team
  ) : ErrorEvent {
    /**
     * Transient fields are skipped by serializers that honor the flag. The message defaults to the
     * runtime subclass's human-readable name, and GeneralError overrides it.
     */
    @Transient
    open val message: String = Objects.getHumanClassName(javaClass)
    /**
     * Only the team's name is stored, not the Team value itself.
     */
    override val owner: String = ownerTeam.teamName
  }

  /**
   * A class for recording a general error. A message must be specified when using this class,
   * and it describes the nature of the error being reported.
   *
   * @property message A human-readable message that can be used to identify the type of error.
   * @property throwable The Throwable that caused this error, if one exists.
   * @property attributes Metadata to include alongside the error.
   * @property ownerTeam The team that owns responsibility for monitoring this error.
   */
  class GeneralError(
    override val message: String,
    throwable: Throwable? = null,
    attributes: Map<String, @JvmSuppressWildcards Any?> = emptyMap(),
    ownerTeam: Team
  ) : Error(throwable, attributes, ownerTeam)

  /**
   * The owner is always MOBILE_PERFORMANCE, with no throwable and empty attributes, so details are
   * carried only in this class's own properties.
   */
  class SlowRenderError(
    val duration: Int,
    val sessionId: String,
    val renderState: Map<String, @JvmSuppressWildcards Any?>,
    val renderProps: Map<String, @JvmSuppressWildcards Any?>,
  ) : Error(ownerTeam = Team.MOBILE_PERFORMANCE)

  /**
   * Use this error for reporting errors encountered when authorizing tenders before payment.
   */
  class CannotPreAuthError(
    val orderServerId: String?,
    val orderVersion: Int?,
    val preAuthPaymentId: String?,
    val tendersCount: Int,
    val authorizedTendersCount: Int
  ) : Error(ownerTeam = Team.RESTAURANTS)
}
