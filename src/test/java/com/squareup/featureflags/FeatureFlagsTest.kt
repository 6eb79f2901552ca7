package com.squareup.featureflags

import com.squareup.featureflags.FeatureFlagTarget.DeviceId
import com.squareup.featureflags.FeatureFlagTarget.MerchantToken
import com.squareup.featureflags.FeatureFlagsLoadResult.FailedToLoadFlagsForSession
import com.squareup.featureflags.FeatureFlagsLoadResult.LoadComplete
import com.squareup.featureflags.analytics.Es2FeatureFlagsAnalytics
import com.squareup.featureflags.analytics.FeatureFlagAnalyticsEvent
import com.squareup.protos.feature.relay.common.Token
import com.squareup.receiving.ReceivedResponse
import com.squareup.rootauthenticator.LoginStatus
import com.squareup.rootauthenticator.SessionTokenScope
import com.squareup.util.Secret
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
  private fun stored(flag: FeatureFlag, target: FeatureFlagTarget, value: String, flagValue: FlagValue) =
    FeatureFlagVariation(flag.flagKey, target, value, flagValue)

  @Test fun bootstrapAppliesDeviceTargetThenEachLoginStatus() = runTest {
    FlagTestGraph(this).use { graph ->
      graph.persistence.persist(
        listOf(
          stored(StaleIntFlag, DeviceId, DEVICE, FlagValue.IntValue(3)),
          stored(MerchantFlag, MerchantToken, "m-1", FlagValue.BooleanValue(true)),
        )
      )
      assertThrows(LibraryNotBootstrapped::class.java) { graph.orchestrator.hasPendingBootstrap(DeviceId) }

      graph.holdLogEvents.hold = true
      graph.scope.register(graph.bootstrapper)

      assertFalse(graph.orchestrator.hasPendingBootstrap(DeviceId))
      assertEquals(3, graph.client.latest(StaleIntFlag).value)
      assertEquals(emptyList<Any>(), graph.eventStream.drain())
      graph.holdLogEvents.hold = false
      assertFalse(graph.client.latest(MerchantFlag).value)
      // Every flag event reaches the v1 event stream, in order, through the analytics processor the
      // bootstrapper registered: those held back first.
      val logged = graph.eventStream.drain().map { it as Es2FeatureFlagsAnalytics.FeatureFlagsEs2Event }
      assertEquals(
        graph.events.map { it.javaClass.simpleName to it.toString() },
        logged.map { it.feature_flags_event_type to it.feature_flags_event_details },
      )
      graph.loginStatus.emit(LoginStatus.LoggedIn(SessionTokenScope.Merchant("m-1")))
      assertTrue(graph.client.latest(MerchantFlag).value)
      graph.loginStatus.emit(LoginStatus.LoggedOut)
      assertFalse(graph.client.latest(MerchantFlag).value)
    }
  }

  @Test fun clientReadsLoadedValuesAndFallsBackToDefaults() = runTest {
    FlagTestGraph(this).use { graph ->
      graph.service.responses += flagResponse(StaleIntFlag.flagKey, Token.Type.DEVICE_ID, DEVICE, int = 11)
      graph.scope.register(graph.orchestrator)
      graph.scope.register(graph.flagsLoader)

      graph.client.awaitUntilValueNotDefault(StaleIntFlag)
      assertEquals(11, graph.client.latest(StaleIntFlag).value)
      // A stale value of a flag that reverts when stale reads as the default.
      graph.persistence.persist(listOf(stored(StaleIntFlag, DeviceId, DEVICE, FlagValue.IntValue(12, FlagValueExpiration.InHours(1)))))
      assertEquals(12, graph.client.latest(StaleIntFlag).value)
      graph.now = graph.now.plusHours(2)
      // Stored values are read again (and checked for expiry) whenever the table changes.
      graph.persistence.persist(listOf(FeatureFlagVariation("other", DeviceId, "other-device", FlagValue.BooleanValue(true))))
      assertEquals(7, graph.client.latest(StaleIntFlag).value)
      // A value of another type than the flag's is not used.
      graph.persistence.persist(listOf(stored(StaleIntFlag, DeviceId, DEVICE, FlagValue.StringValue("x"))))
      assertEquals(7, graph.client.latest(StaleIntFlag).value)
    }
  }

  @Test fun loginLoadPersistsFlagsAndReportsTheOutcome() = runTest {
    FlagTestGraph(this).use { graph ->
      graph.service.responses += flagResponse(MerchantFlag.flagKey, Token.Type.MERCHANT, "m-2", bool = true)
      val integration = RealFeatureFlagsLoginFlowIntegration_Factory.newInstance(graph.loader, graph.persistence, graph.listener)

      assertEquals(LoadComplete, integration.loadLatestFlags(SessionToken.Multipass(Secret("session-1"))))
      assertEquals("Session session-1", graph.service.authHeaders.last())
      val attributes = graph.service.requests.last().user_attributes!!.attributes
      assertEquals(
        listOf("isTablet" to true, "version_code" to 6440, "is_super_pos_binary" to false),
        attributes.map { it.attribute_key to (it.bool_value ?: it.int_value) },
      )
      val rows = graph.database.featureFlagsQueries.allFlags().executeAsList()
      assertEquals(listOf(MerchantFlag.flagKey to "m-2"), rows.map { it.flagKey to it.flagTargetValue })

      graph.service.error = ReceivedResponse.Error.ServerError(503)
      assertEquals(LoadComplete, integration.loadLatestFlags(SessionToken.OAuth(Secret("oauth-1"))))
      assertEquals("Bearer oauth-1", graph.service.authHeaders.last())
      graph.service.error = ReceivedResponse.Error.NetworkError
      assertEquals(FailedToLoadFlagsForSession, integration.loadLatestFlags(SessionToken.Multipass(Secret("s"))))
      val results = graph.events.filterIsInstance<FeatureFlagAnalyticsEvent.FlagsLoadDuringLogin>().map { it.loadResult }
      assertEquals(listOf("LoadedAndPersisted", "ServerError", "ClientError"), results)
    }
  }

  @Test fun onDemandLoadGivesTheLatestValueOrTheDefaultWithItsReason() = runTest {
    FlagTestGraph(this).use { graph ->
      val client = RealOnDemandFeatureFlagsClient_Factory.newInstance(
        graph.loader, FeatureFlagValueExtractor_Factory.newInstance(), graph.listener,
      )
      val session = Secret("session-2")
      graph.service.responses += flagResponse(StaleIntFlag.flagKey, Token.Type.DEVICE_ID, DEVICE, int = 42)
      assertEquals(FlagOnDemandResult.LatestValue(42), client.loadLatest(session, StaleIntFlag))

      graph.service.responses.clear()
      assertEquals(
        FlagOnDemandResult.DefaultValue(7, FlagOnDemandResult.DefaultValueReason.FlagNotAvailable),
        client.loadLatest(session, StaleIntFlag),
      )
      graph.service.error = ReceivedResponse.Error.ServerError(500)
      assertEquals(
        FlagOnDemandResult.DefaultValue(7, FlagOnDemandResult.DefaultValueReason.NetworkError),
        client.loadLatest(session, StaleIntFlag),
      )
    }
  }

  @Test fun cleanupDropsUnregisteredAndStaleRowsOnceTargetsSettle() = runTest {
    FlagTestGraph(this).use { graph ->
      graph.persistence.persist(
        listOf(
          stored(StaleIntFlag, DeviceId, DEVICE, FlagValue.IntValue(1)),
          FeatureFlagVariation("no-longer-registered", DeviceId, DEVICE, FlagValue.BooleanValue(true)),
          stored(MerchantFlag, MerchantToken, "m-old", FlagValue.BooleanValue(true)),
        )
      )
      val queries = graph.database.featureFlagsQueries
      queries.setUpdatedAt(
        org.threeten.bp.LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC).minusDays(61),
        MerchantFlag.flagKey, com.squareup.featureflags.database.PersistedFlagTarget.MerchantToken, "m-old",
      )
      graph.scope.register(graph.orchestrator)
      graph.orchestrator.applyNewTargetValues(FeatureFlagTargetValues.DeviceOnlyTarget(DEVICE))
      advanceTimeBy(1.minutes)
      assertEquals(3L, queries.numberOfStoredFlags().executeAsOne())

      advanceTimeBy(2.minutes)
      assertEquals(listOf(StaleIntFlag.flagKey), queries.allFlags().executeAsList().map { it.flagKey })
      assertTrue(graph.events.any { it is FeatureFlagAnalyticsEvent.DatabaseStats })
    }
  }
}
