/*
 * Supplies an unqualified Set of Scoped objects, built from a RealDbTester. get fetches the tester
 * from its provider and passes it to provideLoggedInScopeForMortar, which calls the module's
 * Companion. The empty scope metadata means the set is built again for every request.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.payment.offline.RealDbTester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

import mortar.Scoped;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkLoggedInModule_Companion_ProvideLoggedInScopeForMortarFactory implements Factory<Set<Scoped>> {
  private final Provider<RealDbTester> databaseTesterProvider;

  public MobilePaymentsSdkLoggedInModule_Companion_ProvideLoggedInScopeForMortarFactory(
      Provider<RealDbTester> databaseTesterProvider) {
    this.databaseTesterProvider = databaseTesterProvider;
  }

  @Override
  public Set<Scoped> get() {
    return provideLoggedInScopeForMortar(databaseTesterProvider.get());
  }

  public static MobilePaymentsSdkLoggedInModule_Companion_ProvideLoggedInScopeForMortarFactory create(
      Provider<RealDbTester> databaseTesterProvider) {
    return new MobilePaymentsSdkLoggedInModule_Companion_ProvideLoggedInScopeForMortarFactory(databaseTesterProvider);
  }

  public static Set<Scoped> provideLoggedInScopeForMortar(RealDbTester databaseTester) {
    // The module method sits on the Kotlin companion object, so it is reached through Companion
    // rather than an INSTANCE field. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkLoggedInModule.Companion.provideLoggedInScopeForMortar(databaseTester));
  }
}
