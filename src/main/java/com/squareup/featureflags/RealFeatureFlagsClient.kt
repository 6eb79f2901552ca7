/*
 * Gives each registered flag one shared StateFlow of its value, built from the orchestrator's
 * flags for the latest target values, and the factory below builds the client from providers. The
 * first call to latest for a flag checks that the flag is registered and maps the orchestrator's
 * flow through valueOf. A concurrent map then decides which caller's flow is kept, and only that
 * caller reports the initial value and its timing. valueOf picks the variation matching the flag's
 * key and target; it falls back to the kept pre-bootstrap value only while the target is pending,
 * and otherwise asks the extractor for the loaded value or the default.
 */
package com.squareup.featureflags

import android.os.SystemClock
import com.squareup.coroutines.util.mapStateFlow
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.featureflags.analytics.FeatureFlagsEventListener
import com.squareup.featureflags.prebootstrapflags.SharedPrefsBackedPreBootstrapFlagValueProvider
import dagger.internal.Factory
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import mortar.MortarScope
import mortar.Scoped
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Reads flag values from the orchestrator's flags for the latest targets. Until the flags of a
 * flag's target are loaded, a read gets the value kept from the previous run, else the default.
 */
@SingleIn(AppScope::class)
@ContributesBinding(AppScope::class, boundType = FeatureFlagsClient::class)
class RealFeatureFlagsClient @Inject constructor(
  private val registeredFlags: Set<@JvmSuppressWildcards FeatureFlag>,
  private val orchestrator: FeatureFlagsOrchestrator,
  private val valueExtractor: FeatureFlagValueExtractor,
  private val eventListener: FeatureFlagsEventListener,
  private val preBootstrapValues: SharedPrefsBackedPreBootstrapFlagValueProvider,
  private val computationContext: CoroutineContext,
) : FeatureFlagsClient, Scoped {
  /**
   * Holds StateFlow<*> because flags of different value types share one map, so reads cast back to
   * StateFlow<T>; entries are only ever added here, so a flag's flow lives as long as the client.
   */
  private val flows = ConcurrentHashMap<FeatureFlag, StateFlow<*>>()

  @Suppress("UNCHECKED_CAST")
  override fun <T> latest(flag: FeatureFlagWithDefaultValue<T>): StateFlow<T> {
    // Throws IllegalArgumentException before anything is cached, so an unregistered flag never
    // gets a flow.
    require(flag in registeredFlags) { "Flag ${flag.flagKey} is not registered" }
    // A flag that already has a flow returns it without reporting another initial value.
    flows[flag]?.let { return it as StateFlow<T> }
    // uptimeMillis is not affected by wall-clock changes, so the reported duration covers building
    // the flow and reading its first value.
    val startedAt = SystemClock.uptimeMillis()
    val flow = orchestrator.flagsForLatestTargetValues.mapStateFlow { valueOf(flag, it) }
    // Two threads can both miss the fast path and build flows; putIfAbsent keeps the first one
    // stored, the other caller returns that one, and only the winner reports the initial value.
    val existing = flows.putIfAbsent(flag, flow)
    if (existing != null) return existing as StateFlow<T>
    val initialValue = flow.value
    // requestedBeforeBootstrap is true when the flag's target was still pending, or the library
    // was not bootstrapped, at this first read.
    eventListener.onInitialFlagValueRequested(
      featureFlag = flag,
      flagValueAsString = initialValue.toString(),
      totalTimeToProduceValueMillis = SystemClock.uptimeMillis() - startedAt,
      waitForAvailabilityMetadata = EnsureAvailabilityResult(requestedBeforeBootstrap = isPending(flag.flagTarget)),
      producedOnThreadName = Thread.currentThread().name,
    )
    return flow
  }

  /**
   * Returns as soon as the flow holds a value unequal to defaultValue by equals, at once if it
   * already does; if the loaded value equals the default, it keeps waiting. latest also runs on
   * computationContext, so the registration check and first-value report happen there.
   */
  override suspend fun <T> awaitUntilValueNotDefault(flag: FeatureFlagWithDefaultValue<T>) {
    withContext(computationContext) {
      latest(flag).first { it != flag.defaultValue }
    }
  }

  /**
   * With duplicate matches, the first in list order wins; e.g. for flag k with target device,
   * variations (k, user) and (k, device) resolve to the second.
   */
  private fun <T> valueOf(flag: FeatureFlagWithDefaultValue<T>, variations: List<FeatureFlagVariation>): T {
    val variation = variations.firstOrNull { it.flagKey == flag.flagKey && it.forTarget == flag.flagTarget }
    // A matched variation always goes to the extractor, even while pending; the kept value is
    // considered only when nothing matched and the target is pending.
    val kept = if (variation == null && isPending(flag.flagTarget)) preBootstrapValues.valueBeforeBootstrap(flag) else null
    val extracted = if (kept != null) {
      // A kept value carries a null default reason, so it is reported the same way as a loaded
      // value.
      FeatureFlagValueExtractor.ExtractedValue(kept, null)
    } else {
      // When nothing matched, the extractor receives null as the flag value.
      valueExtractor.extractValueOrDefault(variation?.flagValue, flag)
    }
    // Every computed value is reported, defaults included.
    eventListener.flagValueChangeObserved(flag, extracted.value.toString(), extracted.maybeDefaultValueUsedReason)
    return extracted.value
  }

  /**
   * LibraryNotBootstrapped counts as pending, so a read before bootstrap falls back to the kept
   * value instead of throwing.
   */
  private fun isPending(target: FeatureFlagTarget): Boolean = try {
    orchestrator.hasPendingBootstrap(target)
  } catch (e: LibraryNotBootstrapped) {
    true
  }

  /**
   * Nothing is started or released with the scope; the cached flows remain after onExitScope.
   */
  override fun onEnterScope(scope: MortarScope) {}

  override fun onExitScope() {}
}

/**
 * Each get resolves every provider and builds a new client; nothing is cached in the factory.
 */
class RealFeatureFlagsClient_Factory(
  private val registeredFlags: Provider<Set<FeatureFlag>>,
  private val orchestrator: Provider<FeatureFlagsOrchestrator>,
  private val valueExtractor: Provider<FeatureFlagValueExtractor>,
  private val eventListener: Provider<FeatureFlagsEventListener>,
  private val preBootstrapValues: Provider<SharedPrefsBackedPreBootstrapFlagValueProvider>,
  private val computationContext: Provider<CoroutineContext>,
) : Factory<RealFeatureFlagsClient> {
  override fun `get`(): RealFeatureFlagsClient = newInstance(
    registeredFlags.get(), orchestrator.get(), valueExtractor.get(), eventListener.get(),
    preBootstrapValues.get(), computationContext.get(),
  )

  companion object {
    @JvmStatic
    fun create(
      registeredFlags: Provider<Set<FeatureFlag>>,
      orchestrator: Provider<FeatureFlagsOrchestrator>,
      valueExtractor: Provider<FeatureFlagValueExtractor>,
      eventListener: Provider<FeatureFlagsEventListener>,
      preBootstrapValues: Provider<SharedPrefsBackedPreBootstrapFlagValueProvider>,
      computationContext: Provider<CoroutineContext>,
    ) = RealFeatureFlagsClient_Factory(
      registeredFlags, orchestrator, valueExtractor, eventListener, preBootstrapValues, computationContext,
    )

    @JvmStatic
    fun newInstance(
      registeredFlags: Set<FeatureFlag>,
      orchestrator: FeatureFlagsOrchestrator,
      valueExtractor: FeatureFlagValueExtractor,
      eventListener: FeatureFlagsEventListener,
      preBootstrapValues: SharedPrefsBackedPreBootstrapFlagValueProvider,
      computationContext: CoroutineContext,
    ) = RealFeatureFlagsClient(
      registeredFlags, orchestrator, valueExtractor, eventListener, preBootstrapValues, computationContext,
    )
  }
}
