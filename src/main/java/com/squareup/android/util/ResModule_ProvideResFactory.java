/*
 * Dagger factory for Res. It keeps a Resources provider, and on each get() it resolves the
 * Resources and passes them to ResModule through the static provideRes.
 */
package com.squareup.android.util;

import android.content.res.Resources;

import com.squareup.util.Res;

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
public final class ResModule_ProvideResFactory implements Factory<Res> {
  private final Provider<Resources> resourcesProvider;

  public ResModule_ProvideResFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Res get() {
    return provideRes(resourcesProvider.get());
  }

  public static ResModule_ProvideResFactory create(Provider<Resources> resourcesProvider) {
    return new ResModule_ProvideResFactory(resourcesProvider);
  }

  public static Res provideRes(Resources resources) {
    // ResModule is a Kotlin object, reached through INSTANCE. checkNotNullFromProvides throws
    // NullPointerException rather than hand out a null Res.
    return Preconditions.checkNotNullFromProvides(ResModule.INSTANCE.provideRes(resources));
  }
}
