/*
 * Supplies `StarGroupMessagePresenter` by calling the module's provides method. Each `get()` calls
 * that method again, and it builds a new presenter every time. This class keeps no instance, so
 * sharing one presenter depends on the component's scoping.
 */
package com.squareup.sdk.mobilepayments.payment.manager;

import com.squareup.pinpad.dialog.StarGroupMessagePresenter;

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
public final class MobilePaymentsSdkPaymentModule_StarGroupMessagePresenterFactory implements Factory<StarGroupMessagePresenter> {
  // The module instance whose method builds each presenter.
  private final MobilePaymentsSdkPaymentModule module;

  public MobilePaymentsSdkPaymentModule_StarGroupMessagePresenterFactory(MobilePaymentsSdkPaymentModule module) {
    this.module = module;
  }

  @Override
  public StarGroupMessagePresenter get() {
    return starGroupMessagePresenter(module);
  }

  public static MobilePaymentsSdkPaymentModule_StarGroupMessagePresenterFactory create(MobilePaymentsSdkPaymentModule module) {
    return new MobilePaymentsSdkPaymentModule_StarGroupMessagePresenterFactory(module);
  }

  public static StarGroupMessagePresenter starGroupMessagePresenter(MobilePaymentsSdkPaymentModule instance) {
    // Throws if the module's method returns null, so consumers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.starGroupMessagePresenter());
  }
}
