/*
 * Builds RealEs2LogObserver, which tags each written log "es2" and passes it to LogRelay, from a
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
public final class RealEs2LogObserver_Factory implements Factory<RealEs2LogObserver> {
  private final Provider<LogRelay> logRelayProvider;

  public RealEs2LogObserver_Factory(Provider<LogRelay> logRelayProvider) {
    this.logRelayProvider = logRelayProvider;
  }

  @Override
  public RealEs2LogObserver get() {
    return newInstance(logRelayProvider.get());
  }

  public static RealEs2LogObserver_Factory create(Provider<LogRelay> logRelayProvider) {
    return new RealEs2LogObserver_Factory(logRelayProvider);
  }

  public static RealEs2LogObserver newInstance(LogRelay logRelay) {
    return new RealEs2LogObserver(logRelay);
  }
}
