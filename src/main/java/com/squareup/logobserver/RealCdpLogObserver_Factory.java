/*
 * Builds RealCdpLogObserver, which tags each written log "cdp" and passes it to LogRelay, from a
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
public final class RealCdpLogObserver_Factory implements Factory<RealCdpLogObserver> {
  private final Provider<LogRelay> logRelayProvider;

  public RealCdpLogObserver_Factory(Provider<LogRelay> logRelayProvider) {
    this.logRelayProvider = logRelayProvider;
  }

  @Override
  public RealCdpLogObserver get() {
    return newInstance(logRelayProvider.get());
  }

  public static RealCdpLogObserver_Factory create(Provider<LogRelay> logRelayProvider) {
    return new RealCdpLogObserver_Factory(logRelayProvider);
  }

  public static RealCdpLogObserver newInstance(LogRelay logRelay) {
    return new RealCdpLogObserver(logRelay);
  }
}
