package com.squareup.featureflags

import com.squareup.util.Secret
import org.threeten.bp.LocalDateTime

/** The session a login-time or on-demand flag load is made with. */
sealed class SessionToken {
  abstract val token: Secret<String>

  data class Multipass(override val token: Secret<String>) : SessionToken()

  data class OAuth(override val token: Secret<String>) : SessionToken()
}

/** Loads the latest flags for a session while the user logs in. */
interface FeatureFlagsLoginFlowIntegration {
  suspend fun loadLatestFlags(sessionToken: SessionToken): FeatureFlagsLoadResult
}

sealed class FeatureFlagsLoadResult {
  object LoadComplete : FeatureFlagsLoadResult()
  object FailedToLoadFlagsForSession : FeatureFlagsLoadResult()
}

/** Why a flag read produced the flag's default value instead of a loaded one. */
enum class DefaultValueUsedReason {
  /** No value is stored for the flag at its target. */
  NoValueLoaded,
  FlagMisconfiguration,
  FlagNotInProject,
  ServiceError,
  /** The stored value has another type than the flag. */
  WrongValueType,
  /** The stored value expired and the flag reverts to default when stale. */
  ValueExpired,
}

/** The result of an on-demand load of one flag. */
sealed class FlagOnDemandResult<T> {
  abstract val value: T

  data class LatestValue<T>(override val value: T) : FlagOnDemandResult<T>()

  data class DefaultValue<T>(
    override val value: T,
    val defaultValueReason: DefaultValueReason,
  ) : FlagOnDemandResult<T>()

  enum class DefaultValueReason { NetworkError, FlagNotAvailable, FlagMisconfigured, ValueExpired }
}

/** Folds the reasons a read fell back to its default into the reasons an on-demand caller sees. */
fun interpretDefaultValueReason(reason: DefaultValueUsedReason): FlagOnDemandResult.DefaultValueReason =
  when (reason) {
    DefaultValueUsedReason.ServiceError -> FlagOnDemandResult.DefaultValueReason.NetworkError
    DefaultValueUsedReason.NoValueLoaded,
    DefaultValueUsedReason.FlagNotInProject -> FlagOnDemandResult.DefaultValueReason.FlagNotAvailable
    DefaultValueUsedReason.FlagMisconfiguration,
    DefaultValueUsedReason.WrongValueType -> FlagOnDemandResult.DefaultValueReason.FlagMisconfigured
    DefaultValueUsedReason.ValueExpired -> FlagOnDemandResult.DefaultValueReason.ValueExpired
  }

/** Refresh state of the flags of one target, as the load scheduler last recorded it. */
sealed class LatestRefreshStatus {
  abstract val lastSuccessAt: LocalDateTime?

  data class NotRefreshing(override val lastSuccessAt: LocalDateTime?) : LatestRefreshStatus()

  data class Success(
    override val lastSuccessAt: LocalDateTime,
    val nextRefreshAt: LocalDateTime,
  ) : LatestRefreshStatus()

  data class Failed(
    override val lastSuccessAt: LocalDateTime?,
    val firstFailureAt: LocalDateTime,
    val nextRefreshAt: LocalDateTime,
    val attemptCount: Long,
    val maximumDelaySeconds: Long,
  ) : LatestRefreshStatus()
}

data class ObservedFlagValue(
  val valueAsString: String,
  val defaultValueUsedReason: DefaultValueUsedReason?,
)

data class ObservedFlag(val flag: FeatureFlag, val value: ObservedFlagValue)

/** Lets tools see which flags were read, with what values, and how their targets refresh. */
interface FeatureFlagsInspector {
  val allObservedFlags: List<ObservedFlag>
  val observedFlags: kotlinx.coroutines.flow.SharedFlow<ObservedFlag>
  fun latestRefreshStatus(flag: FeatureFlag): kotlinx.coroutines.flow.StateFlow<LatestRefreshStatus>
}
