/*
 * Lets Dagger fill the three @Inject fields of MobilePaymentsSdkSettingsActivity. The injector
 * keeps one Provider per field. injectMembers takes a value from each provider and assigns it
 * through the static inject methods, which write the fields directly. The fields stay unset until
 * this runs, so the activity must be injected before it reads them.
 */
package com.squareup.sdk.mobilepayments.settings;

import com.squareup.sdk.mobilepayments.marketui.RealSdkViewEnvironmentBuilder;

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
public final class MobilePaymentsSdkSettingsActivity_MembersInjector implements MembersInjector<MobilePaymentsSdkSettingsActivity> {
  // Providers are held rather than values, so each injectMembers call asks them again.
  private final Provider<RealSdkViewEnvironmentBuilder> sdkViewEnvironmentBuilderProvider;

  private final Provider<SettingsWorkflowRunner> settingsRunnerProvider;

  private final Provider<SettingsActivityController> activityControllerProvider;

  public MobilePaymentsSdkSettingsActivity_MembersInjector(Provider<RealSdkViewEnvironmentBuilder> sdkViewEnvironmentBuilderProvider, Provider<SettingsWorkflowRunner> settingsRunnerProvider, Provider<SettingsActivityController> activityControllerProvider) {
    this.sdkViewEnvironmentBuilderProvider = sdkViewEnvironmentBuilderProvider;
    this.settingsRunnerProvider = settingsRunnerProvider;
    this.activityControllerProvider = activityControllerProvider;
  }

  // Static way to get an injector for the given providers; it is the same as calling the
  // constructor.
  public static MembersInjector<MobilePaymentsSdkSettingsActivity> create(Provider<RealSdkViewEnvironmentBuilder> sdkViewEnvironmentBuilderProvider, Provider<SettingsWorkflowRunner> settingsRunnerProvider, Provider<SettingsActivityController> activityControllerProvider) {
    return new MobilePaymentsSdkSettingsActivity_MembersInjector(sdkViewEnvironmentBuilderProvider, settingsRunnerProvider, activityControllerProvider);
  }

  @Override
  public void injectMembers(MobilePaymentsSdkSettingsActivity instance) {
    // Fields are set in declaration order. If a provider throws, the later fields stay unset, and
    // reading an unset lateinit field throws UninitializedPropertyAccessException.
    injectSdkViewEnvironmentBuilder(instance, sdkViewEnvironmentBuilderProvider.get());
    injectSettingsRunner(instance, settingsRunnerProvider.get());
    injectActivityController(instance, activityControllerProvider.get());
  }

  // The signature string names the Kotlin property this method writes; lateinit exposes the
  // backing field, which makes the direct assignment possible.
  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.settings.MobilePaymentsSdkSettingsActivity.sdkViewEnvironmentBuilder")
  public static void injectSdkViewEnvironmentBuilder(MobilePaymentsSdkSettingsActivity instance, RealSdkViewEnvironmentBuilder sdkViewEnvironmentBuilder) {
    instance.sdkViewEnvironmentBuilder = sdkViewEnvironmentBuilder;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.settings.MobilePaymentsSdkSettingsActivity.settingsRunner")
  public static void injectSettingsRunner(MobilePaymentsSdkSettingsActivity instance, SettingsWorkflowRunner settingsRunner) {
    // settingsRunner is internal in Kotlin but public on the JVM, so this class in the same
    // package can assign it.
    instance.settingsRunner = settingsRunner;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.settings.MobilePaymentsSdkSettingsActivity.activityController")
  public static void injectActivityController(MobilePaymentsSdkSettingsActivity instance, SettingsActivityController activityController) {
    instance.activityController = activityController;
  }
}
