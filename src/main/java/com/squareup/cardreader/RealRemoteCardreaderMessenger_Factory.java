/*
 * Builds RealRemoteCardreaderMessenger for Dagger from a single NoopTmnTimings provider, which
 * get() reads on every call. newInstance passes the timings straight to the constructor and can be
 * called without any provider.
 */
package com.squareup.cardreader;

import com.squareup.tmn.NoopTmnTimings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class RealRemoteCardreaderMessenger_Factory implements Factory<RealRemoteCardreaderMessenger> {
  private final Provider<NoopTmnTimings> tmnTimingsProvider;

  public RealRemoteCardreaderMessenger_Factory(Provider<NoopTmnTimings> tmnTimingsProvider) {
    this.tmnTimingsProvider = tmnTimingsProvider;
  }

  @Override
  public RealRemoteCardreaderMessenger get() {
    // One new messenger per call, each with the timings the provider gives at that moment.
    return newInstance(tmnTimingsProvider.get());
  }

  public static RealRemoteCardreaderMessenger_Factory create(Provider<NoopTmnTimings> tmnTimingsProvider) {
    return new RealRemoteCardreaderMessenger_Factory(tmnTimingsProvider);
  }

  public static RealRemoteCardreaderMessenger newInstance(NoopTmnTimings tmnTimings) {
    return new RealRemoteCardreaderMessenger(tmnTimings);
  }
}
