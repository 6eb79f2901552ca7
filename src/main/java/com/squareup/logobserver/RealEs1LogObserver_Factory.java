/*
 * Builds RealEs1LogObserver, which tags each written log "es1" and passes it to LogRelay, from a
 * provided relay. get resolves the relay provider and builds a new observer on every call. create
 * only stores the provider, and newInstance builds from a ready relay.
 */
package com.squareup.logobserver;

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
public final class RealEs1LogObserver_Factory implements Factory<RealEs1LogObserver> {
  private final Provider<LogRelay> logRelayProvider;

  public RealEs1LogObserver_Factory(Provider<LogRelay> logRelayProvider) {
    this.logRelayProvider = logRelayProvider;
  }

  @Override
  public RealEs1LogObserver get() {
    return newInstance(logRelayProvider.get());
  }

  public static RealEs1LogObserver_Factory create(Provider<LogRelay> logRelayProvider) {
    return new RealEs1LogObserver_Factory(logRelayProvider);
  }

  public static RealEs1LogObserver newInstance(LogRelay logRelay) {
    return new RealEs1LogObserver(logRelay);
  }
}
