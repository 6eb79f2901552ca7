package com.squareup.featureflags

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.squareup.backgroundworker.WorkerFactoryPopulator_Factory
import com.squareup.featureflags.FeatureFlagTarget.DeviceId
import com.squareup.featureflags.FeatureFlagTarget.MerchantToken
import com.squareup.featureflags.analytics.FeatureFlagAnalyticsEvent.FeatureFlagRead
import com.squareup.featureflags.analytics.FeatureFlagAnalyticsEvent.InitialValueComputed
import com.squareup.featureflags.backgroundrefresh.BackgroundRefreshCanceler_Factory
import com.squareup.featureflags.backgroundrefresh.FeatureFlagsBackgroundWorkerFactory_Factory
import com.squareup.protos.feature.relay.common.Token
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundRefreshAndAnalyticsTest {
  object Unregistered : BooleanFeatureFlag("test-unregistered", DeviceId)

  private fun variation(flag: FeatureFlag, value: FlagValue) = FeatureFlagVariation(flag.flagKey, DeviceId, DEVICE, value)

  @Test fun backgroundRefreshRunsThroughWorkManagerAndIsCanceledWhenDisabled() = runTest {
    FlagTestGraph(this).use { graph ->
      val refreshWork = { WorkManager.getInstance(graph.app).getWorkInfosForUniqueWork("LaunchdarklyFlagsRefresh").get() }
      graph.persistence.persist(
        listOf(
          variation(BackgroundRefreshesEnabled, FlagValue.BooleanValue(true)),
          variation(BackgroundRefreshInitialDelaySeconds, FlagValue.IntValue(0)),
        )
      )
      graph.service.responses += flagResponse(MerchantFlag.flagKey, Token.Type.MERCHANT, "m-3", bool = true)
      WorkerFactoryPopulator_Factory.newInstance(
        graph.workerFactory,
        setOf(FeatureFlagsBackgroundWorkerFactory_Factory.newInstance(graph.loader, graph.persistence, graph.dispatcher)),
      ).onEnterScope(graph.scope)
      graph.scope.register(graph.orchestrator)
      graph.scope.register(BackgroundRefreshCanceler_Factory.newInstance(graph.workManager, graph.client))
      graph.orchestrator.applyNewTargetValues(FeatureFlagTargetValues.DeviceOnlyTarget(DEVICE))
      graph.orchestrator.applyNewTargetValues(FeatureFlagTargetValues.MerchantTarget(DEVICE, "m-3"))

      // The foreground load and the worker WorkManager ran each asked for the merchant's flags.
      val merchantLoads = graph.service.requests.count { request -> request.flag_requests.any { it.user_token?.token == "m-3" } }
      assertEquals(2, merchantLoads)
      assertEquals(WorkInfo.State.ENQUEUED, refreshWork().single().state)

      graph.persistence.persist(listOf(variation(BackgroundRefreshesEnabled, FlagValue.BooleanValue(false))))
      assertEquals(WorkInfo.State.CANCELLED, refreshWork().single().state)
    }
  }

  @Test fun eventListenerReportsInitialValuesAndEachValueChangeOnce() = runTest {
    FlagTestGraph(this).use { graph ->
      val observed = mutableListOf<ObservedFlag>()
      backgroundScope.launch(graph.dispatcher) { graph.listener.observedFlags.toList(observed) }
      graph.scope.register(graph.orchestrator)
      graph.orchestrator.applyNewTargetValues(FeatureFlagTargetValues.DeviceOnlyTarget(DEVICE))

      repeat(2) { graph.client.latest(StaleIntFlag).value }
      graph.persistence.persist(listOf(variation(StaleIntFlag, FlagValue.IntValue(9))))
      graph.client.latest(StaleIntFlag).value

      val reads = graph.events.filterIsInstance<FeatureFlagRead>().filter { it.featureFlagName == StaleIntFlag.flagKey }
      assertEquals(listOf("7" to "NoValueLoaded", "9" to null), reads.map { it.flagValue to it.defaultValueListenerSubReason })
      assertEquals(1, graph.events.filterIsInstance<InitialValueComputed>().count { it.featureFlagName == StaleIntFlag.flagKey })
      assertTrue(observed.size > reads.size)
      assertEquals(ObservedFlagValue("9", null), graph.listener.allObservedFlags.single { it.flag == StaleIntFlag }.value)

      // Refresh status: the first load succeeded for the device; a later failure for another target
      // leaves the device's status alone.
      assertEquals(LatestRefreshStatus.NotRefreshing(null), graph.listener.latestRefreshStatus(Unregistered).value)
      val deviceStatus = graph.listener.latestRefreshStatus(StaleIntFlag)
      assertTrue(deviceStatus.value is LatestRefreshStatus.Success)
      graph.scheduler.updateRefreshStatusWithFailedStatus(mapOf(MerchantToken to "m-4"), 1_000, 0, 60)
      assertTrue(deviceStatus.value is LatestRefreshStatus.Success)
      assertTrue(graph.listener.latestRefreshStatus(MerchantFlag).value is LatestRefreshStatus.Failed)
    }
  }
}
