/*
 * Adapts the provider function of the app-scope binding module to Dagger's Factory interface. The
 * factory holds no state, so create() returns one lazily built shared instance. Each get()
 * delegates to the static provideAndroidVersionProvider and therefore yields a new
 * RealAndroidVersionProvider.
 */
package com.squareup.android.util;

import com.squareup.util.AndroidVersionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAndroidVersionProvider_AndroidVersionProvider_AppScope_BindingModule_3bdf5819_ProvideAndroidVersionProviderFactory implements Factory<AndroidVersionProvider> {
  @Override
  public AndroidVersionProvider get() {
    return provideAndroidVersionProvider();
  }

  public static RealAndroidVersionProvider_AndroidVersionProvider_AppScope_BindingModule_3bdf5819_ProvideAndroidVersionProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidVersionProvider provideAndroidVersionProvider() {
    // The Kotlin module object is reached through its INSTANCE field. checkNotNullFromProvides
    // throws NullPointerException if the provider function returns null.
    return Preconditions.checkNotNullFromProvides(RealAndroidVersionProvider_AndroidVersionProvider_AppScope_BindingModule_3bdf5819.INSTANCE.provideAndroidVersionProvider());
  }

  private static final class InstanceHolder {
    private static final RealAndroidVersionProvider_AndroidVersionProvider_AppScope_BindingModule_3bdf5819_ProvideAndroidVersionProviderFactory INSTANCE = new RealAndroidVersionProvider_AndroidVersionProvider_AppScope_BindingModule_3bdf5819_ProvideAndroidVersionProviderFactory();
  }
}
