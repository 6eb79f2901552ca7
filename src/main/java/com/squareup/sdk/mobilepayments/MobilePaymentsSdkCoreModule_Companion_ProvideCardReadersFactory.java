/*
 * A Dagger factory for the Cardreaders binding. get() resolves RealCardreaders and the Environment
 * and passes both to the companion's provideCardReaders, which returns the environment's readers
 * when it has them and the real ones otherwise. RealCardreaders is resolved on every call, even
 * when the environment's readers win.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.cardreaders.Cardreaders;
import com.squareup.cardreaders.RealCardreaders;
import com.squareup.sdk.mobilepayments.environment.Environment;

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
public final class MobilePaymentsSdkCoreModule_Companion_ProvideCardReadersFactory implements Factory<Cardreaders> {
  private final Provider<RealCardreaders> realCardreadersProvider;

  private final Provider<Environment> environmentProvider;

  public MobilePaymentsSdkCoreModule_Companion_ProvideCardReadersFactory(Provider<RealCardreaders> realCardreadersProvider, Provider<Environment> environmentProvider) {
    this.realCardreadersProvider = realCardreadersProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Cardreaders get() {
    return provideCardReaders(realCardreadersProvider.get(), environmentProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideCardReadersFactory create(Provider<RealCardreaders> realCardreadersProvider, Provider<Environment> environmentProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvideCardReadersFactory(realCardreadersProvider, environmentProvider);
  }

  // Example: when environment.provideCardreaders() returns null, ?: yields realCardreaders, a
  // non-null Kotlin parameter, so this null check does not fail on that path.
  public static Cardreaders provideCardReaders(RealCardreaders realCardreaders, Environment environment) {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideCardReaders(realCardreaders, environment));
  }
}
