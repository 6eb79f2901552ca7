/*
 * Supplies the app-level set of Mortar Scoped services by delegating to provideEmptyAppScopedSet
 * on the environment module, which takes no inputs. Because the factory has no state, a single
 * instance of it is shared.
 */
package com.squareup.sdk.mobilepayments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import mortar.Scoped;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkEnvironmentModule_ProvideEmptyAppScopedSetFactory implements Factory<Set<Scoped>> {
  @Override
  public Set<Scoped> get() {
    return provideEmptyAppScopedSet();
  }

  // With no dependencies there is nothing to hold per factory, so create() always returns the one
  // shared instance.
  public static MobilePaymentsSdkEnvironmentModule_ProvideEmptyAppScopedSetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<Scoped> provideEmptyAppScopedSet() {
    // A null set from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkEnvironmentModule.INSTANCE.provideEmptyAppScopedSet());
  }

  // Holder idiom: the JVM builds INSTANCE only when create() first touches this class.
  private static final class InstanceHolder {
    private static final MobilePaymentsSdkEnvironmentModule_ProvideEmptyAppScopedSetFactory INSTANCE = new MobilePaymentsSdkEnvironmentModule_ProvideEmptyAppScopedSetFactory();
  }
}
