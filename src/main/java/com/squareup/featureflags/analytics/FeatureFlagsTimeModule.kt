/*
 * Provides the library's time sources, both under the FeatureFlagsTime qualifier: the app's
 * CurrentTime itself, and a threeten Clock adapter that reads instants from it. CurrentTimeClock
 * fixes its zone when it is created, from the zone CurrentTime reports at that moment. Each
 * instant() call asks CurrentTime again, so the clock always returns whatever CurrentTime does.
 * The two factories wrap the provider methods and turn a null result into a NullPointerException.
 */
package com.squareup.featureflags.analytics

import com.squareup.featureflags.database.FeatureFlagsTime
import com.squareup.time.CurrentTime
import dagger.Module
import dagger.Provides
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/** The one time source of the flag library: the app's [CurrentTime], also as a threeten [Clock]. */
@Module
class FeatureFlagsTimeModule {
  @Provides
  @FeatureFlagsTime
  fun provideClock(currentTime: CurrentTime): Clock = CurrentTimeClock(currentTime, currentTime.zonedDateTime().zone)

  @Provides
  @FeatureFlagsTime
  fun provideCurrentTime(currentTime: CurrentTime): CurrentTime = currentTime

  private class CurrentTimeClock(private val currentTime: CurrentTime, private val zone: ZoneId) : Clock() {
    override fun getZone(): ZoneId = zone

    /**
     * Returns a new clock over the same CurrentTime instead of changing this one, so a clock
     * already handed out keeps its zone.
     */
    override fun withZone(zone: ZoneId): Clock = CurrentTimeClock(currentTime, zone)

    /**
     * The instant does not depend on the stored zone; only getZone uses it.
     */
    override fun instant(): Instant = currentTime.zonedDateTime().toInstant()
  }
}

class FeatureFlagsTimeModule_ProvideClockFactory(
  private val module: FeatureFlagsTimeModule,
  private val currentTime: Provider<CurrentTime>,
) : Factory<Clock> {
  override fun `get`(): Clock = provideClock(module, currentTime.get())

  companion object {
    @JvmStatic fun create(module: FeatureFlagsTimeModule, currentTime: Provider<CurrentTime>) =
      FeatureFlagsTimeModule_ProvideClockFactory(module, currentTime)

    @JvmStatic fun provideClock(module: FeatureFlagsTimeModule, currentTime: CurrentTime): Clock =
      Preconditions.checkNotNull(module.provideClock(currentTime), "Cannot return null from a non-@Nullable @Provides method")
  }
}

class FeatureFlagsTimeModule_ProvideCurrentTimeFactory(
  private val module: FeatureFlagsTimeModule,
  private val currentTime: Provider<CurrentTime>,
) : Factory<CurrentTime> {
  override fun `get`(): CurrentTime = provideCurrentTime(module, currentTime.get())

  companion object {
    @JvmStatic fun create(module: FeatureFlagsTimeModule, currentTime: Provider<CurrentTime>) =
      FeatureFlagsTimeModule_ProvideCurrentTimeFactory(module, currentTime)

    @JvmStatic fun provideCurrentTime(module: FeatureFlagsTimeModule, currentTime: CurrentTime): CurrentTime =
      Preconditions.checkNotNull(module.provideCurrentTime(currentTime), "Cannot return null from a non-@Nullable @Provides method")
  }
}
