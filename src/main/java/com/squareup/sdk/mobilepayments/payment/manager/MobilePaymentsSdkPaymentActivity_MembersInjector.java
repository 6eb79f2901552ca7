/*
 * Fills the four `@Inject` fields of `MobilePaymentsSdkPaymentActivity`. It keeps one provider per
 * field and, on each `injectMembers` call, takes one value from every provider and writes it
 * straight into the activity's field. The static `inject*` methods set one field each and are what
 * `injectMembers` calls, so one field can also be set alone.
 */
package com.squareup.sdk.mobilepayments.payment.manager;

import com.squareup.core.location.monitors.ContinuousLocationMonitor;
import com.squareup.sdk.mobilepayments.payment.ui.PaymentStatusViewRegistry;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier metadata means none of the injected fields carries a qualifier.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkPaymentActivity_MembersInjector implements MembersInjector<MobilePaymentsSdkPaymentActivity> {
  // Providers are stored instead of values, so each `injectMembers` call asks again. Whether the
  // same object comes back depends on the provider's scope.
  private final Provider<PaymentStatusViewRegistry> viewRegistryProvider;

  private final Provider<PaymentWorkflowRunner> paymentRunnerProvider;

  private final Provider<PaymentActivityController> activityControllerProvider;

  private final Provider<ContinuousLocationMonitor> locationMonitorProvider;

  // Only stores the providers; nothing is resolved until `injectMembers`.
  public MobilePaymentsSdkPaymentActivity_MembersInjector(Provider<PaymentStatusViewRegistry> viewRegistryProvider, Provider<PaymentWorkflowRunner> paymentRunnerProvider, Provider<PaymentActivityController> activityControllerProvider, Provider<ContinuousLocationMonitor> locationMonitorProvider) {
    this.viewRegistryProvider = viewRegistryProvider;
    this.paymentRunnerProvider = paymentRunnerProvider;
    this.activityControllerProvider = activityControllerProvider;
    this.locationMonitorProvider = locationMonitorProvider;
  }

  // Same as the constructor; callers wire the injector through this method.
  public static MembersInjector<MobilePaymentsSdkPaymentActivity> create(Provider<PaymentStatusViewRegistry> viewRegistryProvider, Provider<PaymentWorkflowRunner> paymentRunnerProvider, Provider<PaymentActivityController> activityControllerProvider, Provider<ContinuousLocationMonitor> locationMonitorProvider) {
    return new MobilePaymentsSdkPaymentActivity_MembersInjector(viewRegistryProvider, paymentRunnerProvider, activityControllerProvider, locationMonitorProvider);
  }

  @Override
  public void injectMembers(MobilePaymentsSdkPaymentActivity instance) {
    // Fields are filled in declaration order. A `get()` here may build the object on first use.
    injectViewRegistry(instance, viewRegistryProvider.get());
    injectPaymentRunner(instance, paymentRunnerProvider.get());
    injectActivityController(instance, activityControllerProvider.get());
    injectLocationMonitor(instance, locationMonitorProvider.get());
  }

  // Names the exact property this method writes, so it must match the property in
  // `MobilePaymentsSdkPaymentActivity`.
  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentActivity.viewRegistry")
  public static void injectViewRegistry(MobilePaymentsSdkPaymentActivity instance, PaymentStatusViewRegistry viewRegistry) {
    // A direct field write; the activity's property must stay reachable from Java code in this
    // package.
    instance.viewRegistry = viewRegistry;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentActivity.paymentRunner")
  public static void injectPaymentRunner(MobilePaymentsSdkPaymentActivity instance, PaymentWorkflowRunner paymentRunner) {
    instance.paymentRunner = paymentRunner;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentActivity.activityController")
  public static void injectActivityController(MobilePaymentsSdkPaymentActivity instance, PaymentActivityController activityController) {
    instance.activityController = activityController;
  }

  // Location monitor set here is what the activity starts in `onStart` and stops in `onStop`.
  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentActivity.locationMonitor")
  public static void injectLocationMonitor(MobilePaymentsSdkPaymentActivity instance, ContinuousLocationMonitor locationMonitor) {
    instance.locationMonitor = locationMonitor;
  }
}
