/*
 * Builds RealSettingsWorkflowRunner instances from the settings workflow, a coroutine context and
 * the settings activity controller. It follows the same pattern as the refund runner factory. The
 * providers are stored at construction, resolved in get, and forwarded by newInstance to the
 * runner constructor.
 */
package com.squareup.sdk.mobilepayments.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * The SingleIn scope is recorded as metadata only. get constructs a new runner on every call, so
 * any single-instance behaviour has to come from whoever calls get.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata("com.squareup.thread.Main")
@DaggerGenerated
public final class RealSettingsWorkflowRunner_Factory implements Factory<RealSettingsWorkflowRunner> {
  private final Provider<SettingsWorkflow> settingsWorkflowProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  private final Provider<SettingsActivityController> activityControllerProvider;

  public RealSettingsWorkflowRunner_Factory(
      Provider<SettingsWorkflow> settingsWorkflowProvider,
      Provider<CoroutineContext> coroutineContextProvider,
      Provider<SettingsActivityController> activityControllerProvider) {
    this.settingsWorkflowProvider = settingsWorkflowProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.activityControllerProvider = activityControllerProvider;
  }

  @Override
  public RealSettingsWorkflowRunner get() {
    // Every call takes a value from all three providers, even when an earlier call already did. A
    // provider that throws stops the runner from being built.
    return newInstance(settingsWorkflowProvider.get(), coroutineContextProvider.get(), activityControllerProvider.get());
  }

  public static RealSettingsWorkflowRunner_Factory create(
      Provider<SettingsWorkflow> settingsWorkflowProvider,
      Provider<CoroutineContext> coroutineContextProvider,
      Provider<SettingsActivityController> activityControllerProvider) {
    return new RealSettingsWorkflowRunner_Factory(settingsWorkflowProvider, coroutineContextProvider, activityControllerProvider);
  }

  public static RealSettingsWorkflowRunner newInstance(SettingsWorkflow settingsWorkflow,
      CoroutineContext coroutineContext, SettingsActivityController activityController) {
    return new RealSettingsWorkflowRunner(settingsWorkflow, coroutineContext, activityController);
  }
}
