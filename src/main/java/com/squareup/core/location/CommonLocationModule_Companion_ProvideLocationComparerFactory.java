/*
 * Supplies LocationComparer through CommonLocationModule's companion provider function, reading
 * the Clock from a provider on every get() call. The static provideLocationComparer lets a caller
 * that already has a Clock skip the provider.
 */
package com.squareup.core.location;

import com.squareup.core.location.comparer.LocationComparer;
import com.squareup.util.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonLocationModule_Companion_ProvideLocationComparerFactory implements Factory<LocationComparer> {
  private final Provider<Clock> clockProvider;

  public CommonLocationModule_Companion_ProvideLocationComparerFactory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public LocationComparer get() {
    // Each call yields a new LocationComparer, built around whatever clock the provider returns at
    // that moment.
    return provideLocationComparer(clockProvider.get());
  }

  public static CommonLocationModule_Companion_ProvideLocationComparerFactory create(Provider<Clock> clockProvider) {
    return new CommonLocationModule_Companion_ProvideLocationComparerFactory(clockProvider);
  }

  public static LocationComparer provideLocationComparer(Clock clock) {
    return Preconditions.checkNotNullFromProvides(CommonLocationModule.Companion.provideLocationComparer(clock));
  }
}
