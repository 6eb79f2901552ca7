/*
 * Supplies the AccountStatusInfoService binding by handing an Environment and a
 * RealAccountStatusInfoService to the environment module's provideAccountStatusInfoService, which
 * chooses the object to return. The factory keeps only its two providers. Each get() pulls fresh
 * inputs from both and calls the module anew, so any reuse of the result comes from how the
 * component wraps this factory.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.account.status.AccountStatusInfoService;
import com.squareup.sdk.mobilepayments.account.status.RealAccountStatusInfoService;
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
public final class MobilePaymentsSdkEnvironmentModule_ProvideAccountStatusInfoServiceFactory implements Factory<AccountStatusInfoService> {
  private final Provider<Environment> environmentProvider;

  private final Provider<RealAccountStatusInfoService> realProvider;

  public MobilePaymentsSdkEnvironmentModule_ProvideAccountStatusInfoServiceFactory(Provider<Environment> environmentProvider, Provider<RealAccountStatusInfoService> realProvider) {
    this.environmentProvider = environmentProvider;
    this.realProvider = realProvider;
  }

  @Override
  public AccountStatusInfoService get() {
    // Both dependencies are requested before the module runs, so the real service is obtained even
    // when the module ends up returning something else.
    return provideAccountStatusInfoService(environmentProvider.get(), realProvider.get());
  }

  public static MobilePaymentsSdkEnvironmentModule_ProvideAccountStatusInfoServiceFactory create(Provider<Environment> environmentProvider, Provider<RealAccountStatusInfoService> realProvider) {
    return new MobilePaymentsSdkEnvironmentModule_ProvideAccountStatusInfoServiceFactory(environmentProvider, realProvider);
  }

  public static AccountStatusInfoService provideAccountStatusInfoService(Environment environment, RealAccountStatusInfoService real) {
    // A null from the module throws NullPointerException here, so it never reaches an injection
    // site.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkEnvironmentModule.INSTANCE.provideAccountStatusInfoService(environment, real));
  }
}
