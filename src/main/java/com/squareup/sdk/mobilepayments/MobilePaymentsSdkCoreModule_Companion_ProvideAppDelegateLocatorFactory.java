/*
 * A Dagger factory for AppDelegate.AppDelegateLocator, with no inputs. Each get() asks the
 * companion for a new locator and passes it through checkNotNullFromProvides.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.sdk.mobilepayments.shared.android.AppDelegate;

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
public final class MobilePaymentsSdkCoreModule_Companion_ProvideAppDelegateLocatorFactory implements Factory<AppDelegate.AppDelegateLocator> {
  @Override
  public AppDelegate.AppDelegateLocator get() {
    return provideAppDelegateLocator();
  }

  // Always returns the single InstanceHolder instance. The factory holds no state, so sharing it
  // does not mean sharing locators, since each get() still makes a new one.
  public static MobilePaymentsSdkCoreModule_Companion_ProvideAppDelegateLocatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppDelegate.AppDelegateLocator provideAppDelegateLocator() {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideAppDelegateLocator());
  }

  // Loaded, and INSTANCE built, on the first create() call.
  private static final class InstanceHolder {
    private static final MobilePaymentsSdkCoreModule_Companion_ProvideAppDelegateLocatorFactory INSTANCE = new MobilePaymentsSdkCoreModule_Companion_ProvideAppDelegateLocatorFactory();
  }
}
