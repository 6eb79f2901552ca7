/*
 * Supplies the non-null merchant token by running a possibly-null token through the logged-in
 * module's provideMerchantToken. That method's checkNotNull throws IllegalStateException, saying
 * the SDK is not authorized, when the token is null. The module's provideUserDataDirectory takes
 * this String as its merchantToken.
 */
package com.squareup.sdk.mobilepayments;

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
public final class MobilePaymentsSdkLoggedInModule_Companion_ProvideMerchantTokenFactory implements Factory<String> {
  // May yield null; the module, not this factory, decides that null is an error.
  private final Provider<String> maybeMerchantTokenProvider;

  public MobilePaymentsSdkLoggedInModule_Companion_ProvideMerchantTokenFactory(Provider<String> maybeMerchantTokenProvider) {
    this.maybeMerchantTokenProvider = maybeMerchantTokenProvider;
  }

  @Override
  public String get() {
    return provideMerchantToken(maybeMerchantTokenProvider.get());
  }

  public static MobilePaymentsSdkLoggedInModule_Companion_ProvideMerchantTokenFactory create(Provider<String> maybeMerchantTokenProvider) {
    return new MobilePaymentsSdkLoggedInModule_Companion_ProvideMerchantTokenFactory(maybeMerchantTokenProvider);
  }

  public static String provideMerchantToken(String maybeMerchantToken) {
    // The module's checkNotNull runs first, so a missing token fails with IllegalStateException
    // before this NullPointerException check could apply.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkLoggedInModule.Companion.provideMerchantToken(maybeMerchantToken));
  }
}
