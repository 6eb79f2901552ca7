/*
 * Builds SendAppStartToAnalytics for Dagger from three providers: AppStart, EventStreamAnalytics
 * and MainThread. get() resolves them in constructor order and newInstance calls the constructor.
 * create() wraps the providers without resolving them.
 */
package com.squareup.perf;

import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.thread.executor.MainThread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class SendAppStartToAnalytics_Factory implements Factory<SendAppStartToAnalytics> {
  // Holding providers defers creating each dependency until get() is called.
  private final Provider<AppStart> appStartProvider;

  private final Provider<EventStreamAnalytics> analyticsProvider;

  private final Provider<MainThread> mainThreadProvider;

  public SendAppStartToAnalytics_Factory(Provider<AppStart> appStartProvider, Provider<EventStreamAnalytics> analyticsProvider, Provider<MainThread> mainThreadProvider) {
    this.appStartProvider = appStartProvider;
    this.analyticsProvider = analyticsProvider;
    this.mainThreadProvider = mainThreadProvider;
  }

  @Override
  public SendAppStartToAnalytics get() {
    // Each new instance starts with sent set to false, so the once-only guard in onEnterScope
    // works per instance; two instances that both enter a scope would each post an App Start
    // event.
    return newInstance(appStartProvider.get(), analyticsProvider.get(), mainThreadProvider.get());
  }

  public static SendAppStartToAnalytics_Factory create(Provider<AppStart> appStartProvider, Provider<EventStreamAnalytics> analyticsProvider, Provider<MainThread> mainThreadProvider) {
    return new SendAppStartToAnalytics_Factory(appStartProvider, analyticsProvider, mainThreadProvider);
  }

  public static SendAppStartToAnalytics newInstance(AppStart appStart, EventStreamAnalytics analytics, MainThread mainThread) {
    return new SendAppStartToAnalytics(appStart, analytics, mainThread);
  }
}
