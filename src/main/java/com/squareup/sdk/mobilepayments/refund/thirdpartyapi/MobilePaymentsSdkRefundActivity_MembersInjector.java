/*
 * Fills the three injected fields of MobilePaymentsSdkRefundActivity once the activity exists,
 * because Android creates activities itself and they cannot take constructor injection. create
 * builds an injector from three providers. injectMembers resolves each provider once per call and
 * passes the value to a static setter, which writes the activity's field directly. A component can
 * also call the static setters one at a time, without an instance of this class.
 */
package com.squareup.sdk.mobilepayments.refund.thirdpartyapi;

import com.squareup.sdk.mobilepayments.refund.RefundStatusViewRegistry;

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
public final class MobilePaymentsSdkRefundActivity_MembersInjector implements MembersInjector<MobilePaymentsSdkRefundActivity> {
  private final Provider<RefundStatusViewRegistry> viewRegistryProvider;

  private final Provider<RefundWorkflowRunner> refundRunnerProvider;

  private final Provider<RefundActivityController> activityControllerProvider;

  public MobilePaymentsSdkRefundActivity_MembersInjector(Provider<RefundStatusViewRegistry> viewRegistryProvider, Provider<RefundWorkflowRunner> refundRunnerProvider, Provider<RefundActivityController> activityControllerProvider) {
    this.viewRegistryProvider = viewRegistryProvider;
    this.refundRunnerProvider = refundRunnerProvider;
    this.activityControllerProvider = activityControllerProvider;
  }

  public static MembersInjector<MobilePaymentsSdkRefundActivity> create(Provider<RefundStatusViewRegistry> viewRegistryProvider, Provider<RefundWorkflowRunner> refundRunnerProvider, Provider<RefundActivityController> activityControllerProvider) {
    return new MobilePaymentsSdkRefundActivity_MembersInjector(viewRegistryProvider, refundRunnerProvider, activityControllerProvider);
  }

  // The order is view registry, then refund runner, then activity controller. Each Provider.get()
  // happens here, so a scoped binding gives the shared object and an unscoped one gives a new
  // object per injection.
  @Override
  public void injectMembers(MobilePaymentsSdkRefundActivity instance) {
    injectViewRegistry(instance, viewRegistryProvider.get());
    injectRefundRunner(instance, refundRunnerProvider.get());
    injectActivityController(instance, activityControllerProvider.get());
  }

  // The annotation records which field this setter fills; the field must be visible from this
  // package because it is assigned directly, without reflection.
  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity.viewRegistry")
  public static void injectViewRegistry(MobilePaymentsSdkRefundActivity instance, RefundStatusViewRegistry viewRegistry) {
    instance.viewRegistry = viewRegistry;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity.refundRunner")
  public static void injectRefundRunner(MobilePaymentsSdkRefundActivity instance, RefundWorkflowRunner refundRunner) {
    instance.refundRunner = refundRunner;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity.activityController")
  public static void injectActivityController(MobilePaymentsSdkRefundActivity instance, RefundActivityController activityController) {
    instance.activityController = activityController;
  }
}
