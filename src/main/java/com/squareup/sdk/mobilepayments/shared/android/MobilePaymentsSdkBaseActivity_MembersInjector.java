/*
 * Sets the appServiceProvider field of MobilePaymentsSdkBaseActivity. injectMembers resolves the
 * provider at each call and assigns the result. Until it has run, the activity's getSystemService
 * skips the app scope, because the lateinit field is still uninitialized.
 */
package com.squareup.sdk.mobilepayments.shared.android;

import com.squareup.mortar.AppServiceProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkBaseActivity_MembersInjector implements MembersInjector<MobilePaymentsSdkBaseActivity> {
  private final Provider<AppServiceProvider> appServiceProviderProvider;

  public MobilePaymentsSdkBaseActivity_MembersInjector(Provider<AppServiceProvider> appServiceProviderProvider) {
    this.appServiceProviderProvider = appServiceProviderProvider;
  }

  // Returns a new injector on each call, wrapping the given provider.
  public static MembersInjector<MobilePaymentsSdkBaseActivity> create(Provider<AppServiceProvider> appServiceProviderProvider) {
    return new MobilePaymentsSdkBaseActivity_MembersInjector(appServiceProviderProvider);
  }

  @Override
  public void injectMembers(MobilePaymentsSdkBaseActivity instance) {
    injectAppServiceProvider(instance, appServiceProviderProvider.get());
  }

  // The annotation names the field this method writes. Calling it directly lets a component assign
  // an already-resolved value.
  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.shared.android.MobilePaymentsSdkBaseActivity.appServiceProvider")
  public static void injectAppServiceProvider(MobilePaymentsSdkBaseActivity instance, AppServiceProvider appServiceProvider) {
    instance.appServiceProvider = appServiceProvider;
  }
}
