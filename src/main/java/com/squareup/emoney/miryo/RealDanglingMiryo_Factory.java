/*
 * Builds RealDanglingMiryo for the injector. It holds one provider for each persisted value, and
 * on each get() it resolves all three and passes them to the constructor.
 */
package com.squareup.emoney.miryo;

import com.squareup.persistent.AtomicSyncedValue;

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
public final class RealDanglingMiryo_Factory implements Factory<RealDanglingMiryo> {
  // This is the flag value, the only Boolean one of the three.
  private final Provider<AtomicSyncedValue<Boolean>> danglingProvider;

  // The connection id and the transaction id have the same type, so only their position tells them
  // apart.
  private final Provider<AtomicSyncedValue<String>> connectionIdProvider;

  private final Provider<AtomicSyncedValue<String>> transactionIdProvider;

  public RealDanglingMiryo_Factory(Provider<AtomicSyncedValue<Boolean>> danglingProvider, Provider<AtomicSyncedValue<String>> connectionIdProvider, Provider<AtomicSyncedValue<String>> transactionIdProvider) {
    this.danglingProvider = danglingProvider;
    this.connectionIdProvider = connectionIdProvider;
    this.transactionIdProvider = transactionIdProvider;
  }

  @Override
  public RealDanglingMiryo get() {
    // Every call creates a new RealDanglingMiryo from whatever the three providers return at that
    // moment.
    return newInstance(danglingProvider.get(), connectionIdProvider.get(), transactionIdProvider.get());
  }

  public static RealDanglingMiryo_Factory create(Provider<AtomicSyncedValue<Boolean>> danglingProvider, Provider<AtomicSyncedValue<String>> connectionIdProvider, Provider<AtomicSyncedValue<String>> transactionIdProvider) {
    return new RealDanglingMiryo_Factory(danglingProvider, connectionIdProvider, transactionIdProvider);
  }

  // The argument order must match the constructor: the flag, then the connection id, then the
  // transaction id. Swapping the two String values would still compile but would store each id in
  // the other's file.
  public static RealDanglingMiryo newInstance(AtomicSyncedValue<Boolean> dangling, AtomicSyncedValue<String> connectionId, AtomicSyncedValue<String> transactionId) {
    return new RealDanglingMiryo(dangling, connectionId, transactionId);
  }
}
