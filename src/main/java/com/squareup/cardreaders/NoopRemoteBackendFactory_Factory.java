/*
 * Dagger factory for NoopRemoteBackendFactory, whose constructor takes nothing: create() always
 * returns the one factory held in InstanceHolder, while each get() builds a new
 * NoopRemoteBackendFactory.
 */
package com.squareup.cardreaders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoopRemoteBackendFactory_Factory implements Factory<NoopRemoteBackendFactory> {
  @Override
  public NoopRemoteBackendFactory get() {
    return newInstance();
  }

  public static NoopRemoteBackendFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoopRemoteBackendFactory newInstance() {
    return new NoopRemoteBackendFactory();
  }

  private static final class InstanceHolder {
    /**
     * Made when InstanceHolder is first loaded, that is, on the first create() call.
     */
    private static final NoopRemoteBackendFactory_Factory INSTANCE = new NoopRemoteBackendFactory_Factory();
  }
}
