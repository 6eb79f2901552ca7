/*
 * Dagger gets RealSquarewaveLibraryFactory instances here, built from a SquarewaveDeps provider.
 * Each get() pulls deps from the provider and passes them to newInstance, so each call builds a
 * new object with no caching. create() wraps a provider for the graph, and newInstance builds one
 * from deps the caller already holds.
 */
package com.squareup.squarewave.library;

import com.squareup.wavpool.swipe.SquarewaveDeps;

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
public final class RealSquarewaveLibraryFactory_Factory implements Factory<RealSquarewaveLibraryFactory> {
  private final Provider<SquarewaveDeps> depsProvider;

  public RealSquarewaveLibraryFactory_Factory(Provider<SquarewaveDeps> depsProvider) {
    this.depsProvider = depsProvider;
  }

  @Override
  public RealSquarewaveLibraryFactory get() {
    return newInstance(depsProvider.get());
  }

  public static RealSquarewaveLibraryFactory_Factory create(Provider<SquarewaveDeps> depsProvider) {
    return new RealSquarewaveLibraryFactory_Factory(depsProvider);
  }

  public static RealSquarewaveLibraryFactory newInstance(SquarewaveDeps deps) {
    return new RealSquarewaveLibraryFactory(deps);
  }
}
