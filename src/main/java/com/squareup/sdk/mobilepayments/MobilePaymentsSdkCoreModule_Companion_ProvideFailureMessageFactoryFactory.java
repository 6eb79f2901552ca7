/*
 * Builds a FailureMessageFactory from a Res that is resolved when the value is requested. The
 * graph wires in the Res provider through create(), and get() pulls a Res and passes it to the
 * module companion's provider.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.receiving.FailureMessageFactory;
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
public final class MobilePaymentsSdkCoreModule_Companion_ProvideFailureMessageFactoryFactory implements Factory<FailureMessageFactory> {
  // Held as a Provider rather than a Res, so the Res is looked up on each get() instead of when
  // the factory is built.
  private final Provider<Res> resProvider;

  public MobilePaymentsSdkCoreModule_Companion_ProvideFailureMessageFactoryFactory(Provider<Res> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public FailureMessageFactory get() {
    return provideFailureMessageFactory(resProvider.get());
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideFailureMessageFactoryFactory create(Provider<Res> resProvider) {
    return new MobilePaymentsSdkCoreModule_Companion_ProvideFailureMessageFactoryFactory(resProvider);
  }

  public static FailureMessageFactory provideFailureMessageFactory(Res res) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideFailureMessageFactory(res));
  }
}
