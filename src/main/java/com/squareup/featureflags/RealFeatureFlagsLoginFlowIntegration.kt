/*
 * Runs the feature-flag fetch that happens during login. loadLatestFlags asks
 * LatestFeatureFlagsLoader for the session's flags and stores them through FeatureFlagsPersistence
 * only when the load succeeds. It reports every outcome, with its elapsed time, to
 * FeatureFlagsEventListener. The three loader outcomes map to two login results, so callers see a
 * failure only for a client-side error.
 */
package com.squareup.featureflags

import com.squareup.dagger.AppScope
import com.squareup.featureflags.FeatureFlagsLoadResult.FailedToLoadFlagsForSession
import com.squareup.featureflags.FeatureFlagsLoadResult.LoadComplete
import com.squareup.featureflags.analytics.FeatureFlagsEventListener
import com.squareup.featureflags.analytics.FeatureFlagsEventListener.LoginLoadResult.ClientError
import com.squareup.featureflags.analytics.FeatureFlagsEventListener.LoginLoadResult.LoadedAndPersisted
import com.squareup.featureflags.analytics.FeatureFlagsEventListener.LoginLoadResult.ServerError
import com.squareup.featureflags.database.FeatureFlagsPersistence
import com.squareup.featureflags.network.LatestFeatureFlagsLoader
import com.squareup.featureflags.network.LoadFlagsForSessionResult
import shadow.com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlin.time.TimeSource

@ContributesBinding(AppScope::class)
class RealFeatureFlagsLoginFlowIntegration @Inject constructor(
  private val latestFeatureFlagsLoader: LatestFeatureFlagsLoader,
  private val persistence: FeatureFlagsPersistence,
  private val eventListener: FeatureFlagsEventListener
) : FeatureFlagsLoginFlowIntegration {

  override suspend fun loadLatestFlags(sessionToken: SessionToken): FeatureFlagsLoadResult {
    // The mark is taken before the network call, so the reported time covers the whole load. On
    // success it also includes the persist step, because elapsedNow is read after persist returns.
    val loadingStarted = TimeSource.Monotonic.markNow()

    val flagLoadResult = latestFeatureFlagsLoader.loadFlagsForSession(sessionToken)

    return when (flagLoadResult) {
      is LoadFlagsForSessionResult.Success -> {
        // Persisting happens before the event is sent. If persist throws, both the event and the
        // LoadComplete result are skipped.
        persistence.persist(flagLoadResult.flags)
        eventListener.onLoginLoadComplete(
          timeTakenMs = loadingStarted.elapsedNow().inWholeMilliseconds,
          result = LoadedAndPersisted
        )
        // Only this branch writes flags, so the other two outcomes leave whatever was persisted
        // earlier untouched.
        LoadComplete
      }
      LoadFlagsForSessionResult.ClientSideError -> {
        eventListener.onLoginLoadComplete(
          timeTakenMs = loadingStarted.elapsedNow().inWholeMilliseconds,
          result = ClientError
        )
        // This is the only branch that reports a failed load to the login flow.
        FailedToLoadFlagsForSession
      }
      // A server outage does not block login; it still counts as a completed load.
      LoadFlagsForSessionResult.ServiceUnavailable -> {
        eventListener.onLoginLoadComplete(
          timeTakenMs = loadingStarted.elapsedNow().inWholeMilliseconds,
          result = ServerError
        )
        LoadComplete
      }
    }
  }
}
