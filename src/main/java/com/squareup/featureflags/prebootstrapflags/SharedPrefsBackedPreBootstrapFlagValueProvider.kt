/*
 * Keeps in shared preferences the last loaded value of each registered flag that has a default,
 * and reads those values back as their flag's type. Once the object enters a Mortar scope, a
 * coroutine collects flagsForLatestTargetValues and rewrites the stored strings through one editor
 * per emission. valueBeforeBootstrap parses a stored string according to the flag's type, so a
 * read sees only what an earlier emission wrote.
 */
package com.squareup.featureflags.prebootstrapflags

import android.content.SharedPreferences
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.featureflags.BooleanFeatureFlag
import com.squareup.featureflags.FeatureFlag
import com.squareup.featureflags.FeatureFlagValueExtractor
import com.squareup.featureflags.FeatureFlagWithDefaultValue
import com.squareup.featureflags.FeatureFlagsOrchestrator
import com.squareup.featureflags.FloatFeatureFlag
import com.squareup.featureflags.IntFeatureFlag
import com.squareup.featureflags.StringFeatureFlag
import com.squareup.mortar.asCoroutineScope
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.launch
import mortar.MortarScope
import mortar.Scoped

/**
 * Remembers the last loaded value of every registered flag in shared preferences, so that a read
 * made before this run's stored flags are loaded gets last run's value instead of the default.
 */
@SingleIn(AppScope::class)
class SharedPrefsBackedPreBootstrapFlagValueProvider @Inject constructor(
  private val orchestrator: FeatureFlagsOrchestrator,
  @Named("feature-flags-prefs") private val preferences: SharedPreferences,
  private val valueExtractor: FeatureFlagValueExtractor,
  private val registeredFlags: Set<@JvmSuppressWildcards FeatureFlag>,
) : Scoped {
  /**
   * Nothing is written until this object is registered with a Mortar scope.
   */
  override fun onEnterScope(scope: MortarScope) {
    scope.asCoroutineScope().launch {
      // Flags that have no variation in an emission keep whatever was stored for them before.
      orchestrator.flagsForLatestTargetValues.collect { variations ->
        val editor = preferences.edit()
        for (flag in registeredFlags) {
          // Only flags with a default value are stored, which matches valueBeforeBootstrap
          // accepting only FeatureFlagWithDefaultValue.
          if (flag !is FeatureFlagWithDefaultValue<*>) continue
          // A match needs both the key and the target. If a pair appears twice in the list,
          // firstOrNull takes the first one. A flag with no match is skipped, so its old value
          // stays.
          val variation = variations.firstOrNull { it.flagKey == flag.flagKey && it.forTarget == flag.flagTarget } ?: continue
          val extracted = valueExtractor.extractValueOrDefault(variation.flagValue, flag)
          // A null reason means the flag's own value was extracted. A fallback to the default
          // removes the key instead, so valueBeforeBootstrap returns null rather than the default.
          if (extracted.maybeDefaultValueUsedReason == null) {
            // Stored with toString, e.g. true as "true", 7 as "7" and 1.5f as "1.5", the forms the
            // parsers in valueBeforeBootstrap read back.
            editor.putString(flag.flagKey, extracted.value.toString())
          } else {
            editor.remove(flag.flagKey)
          }
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply()
      }
    }
  }

  override fun onExitScope() {}

  /** The value [flag] had when flags were last loaded, or null if none was kept. */
  @Suppress("UNCHECKED_CAST")
  fun <T> valueBeforeBootstrap(flag: FeatureFlagWithDefaultValue<T>): T? {
    // A missing key gives null. So does a string that fails to parse for the flag's type, e.g.
    // "abc" stored for an IntFeatureFlag.
    val stored = preferences.getString(flag.flagKey, null) ?: return null
    // The when has no else branch, so it compiles only if these four types cover every
    // FeatureFlagWithDefaultValue. Boolean parsing is strict: "true" and "false" parse, but "True"
    // gives null.
    return when (flag) {
      is BooleanFeatureFlag -> stored.toBooleanStrictOrNull()
      is IntFeatureFlag -> stored.toIntOrNull()
      is StringFeatureFlag -> stored
      is FloatFeatureFlag -> stored.toFloatOrNull()
    } as T?
  }
}

/**
 * Dagger factory. Each get pulls all four providers and builds a new provider object; this factory
 * caches nothing itself.
 */
class SharedPrefsBackedPreBootstrapFlagValueProvider_Factory(
  private val orchestrator: Provider<FeatureFlagsOrchestrator>,
  private val preferences: Provider<SharedPreferences>,
  private val valueExtractor: Provider<FeatureFlagValueExtractor>,
  private val registeredFlags: Provider<Set<FeatureFlag>>,
) : Factory<SharedPrefsBackedPreBootstrapFlagValueProvider> {
  override fun `get`(): SharedPrefsBackedPreBootstrapFlagValueProvider =
    newInstance(orchestrator.get(), preferences.get(), valueExtractor.get(), registeredFlags.get())

  companion object {
    @JvmStatic
    fun create(
      orchestrator: Provider<FeatureFlagsOrchestrator>,
      preferences: Provider<SharedPreferences>,
      valueExtractor: Provider<FeatureFlagValueExtractor>,
      registeredFlags: Provider<Set<FeatureFlag>>,
    ) = SharedPrefsBackedPreBootstrapFlagValueProvider_Factory(orchestrator, preferences, valueExtractor, registeredFlags)

    @JvmStatic
    fun newInstance(
      orchestrator: FeatureFlagsOrchestrator,
      preferences: SharedPreferences,
      valueExtractor: FeatureFlagValueExtractor,
      registeredFlags: Set<FeatureFlag>,
    ) = SharedPrefsBackedPreBootstrapFlagValueProvider(orchestrator, preferences, valueExtractor, registeredFlags)
  }
}
