/*
 * Supplies RealReaderManager instances by holding eleven providers, one for each constructor
 * argument, from the authorization manager and permission checks through Bluetooth permission
 * state to the Application. get() resolves every provider in turn and hands the values to
 * newInstance, which is the single place that calls the constructor. create() wires up providers,
 * while newInstance takes ready values, so both paths end in the same constructor call. The
 * factory keeps no built instance of its own.
 */
package com.squareup.sdk.mobilepayments.cardreader;

import android.app.Application;
import android.content.res.Resources;

import com.squareup.btscan.BtPermissionHolder;
import com.squareup.cardreaders.Cardreaders;
import com.squareup.sdk.mobilepayments.authorization.AuthorizationManager;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster;
import com.squareup.sdk.mobilepayments.shared.android.PermissionChecker;
import com.squareup.util.AndroidVersionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * SingleIn appears here only as metadata, because get() constructs a new manager on every call.
 * One instance per scope therefore holds only if callers reach this factory through a caching
 * wrapper rather than calling get() directly.
 */
@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata({
    "com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment",
    "com.squareup.thread.Main"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealReaderManager_Factory implements Factory<RealReaderManager> {
  // Every dependency is held as a Provider, so nothing is resolved until get() runs, and each
  // get() call asks every provider again.
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<MessagePoster> uiHandlerProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<AndroidVersionProvider> versionProvider;

  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<Resources> resProvider;

  private final Provider<Cardreaders> cardreaderManagerProvider;

  private final Provider<PairingHelper> pairingHelperProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<BtPermissionHolder> btPermissionHolderProvider;

  private final Provider<Application> applicationProvider;

  public RealReaderManager_Factory(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<MessagePoster> uiHandlerProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<AndroidVersionProvider> versionProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider, Provider<Resources> resProvider,
      Provider<Cardreaders> cardreaderManagerProvider,
      Provider<PairingHelper> pairingHelperProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<BtPermissionHolder> btPermissionHolderProvider,
      Provider<Application> applicationProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.uiHandlerProvider = uiHandlerProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.versionProvider = versionProvider;
    this.analyticsProvider = analyticsProvider;
    this.resProvider = resProvider;
    this.cardreaderManagerProvider = cardreaderManagerProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.btPermissionHolderProvider = btPermissionHolderProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RealReaderManager get() {
    // Provider values are obtained in argument order, authorization manager first and Application
    // last, and the sequence must line up with newInstance's parameter list, which mirrors the
    // constructor.
    return newInstance(authorizationManagerProvider.get(), uiHandlerProvider.get(), permissionCheckerProvider.get(), versionProvider.get(), analyticsProvider.get(), resProvider.get(), cardreaderManagerProvider.get(), pairingHelperProvider.get(), mainSchedulerProvider.get(), btPermissionHolderProvider.get(), applicationProvider.get());
  }

  public static RealReaderManager_Factory create(
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<MessagePoster> uiHandlerProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<AndroidVersionProvider> versionProvider,
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider, Provider<Resources> resProvider,
      Provider<Cardreaders> cardreaderManagerProvider,
      Provider<PairingHelper> pairingHelperProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<BtPermissionHolder> btPermissionHolderProvider,
      Provider<Application> applicationProvider) {
    return new RealReaderManager_Factory(authorizationManagerProvider, uiHandlerProvider, permissionCheckerProvider, versionProvider, analyticsProvider, resProvider, cardreaderManagerProvider, pairingHelperProvider, mainSchedulerProvider, btPermissionHolderProvider, applicationProvider);
  }

  // get() uses this method, and any caller holding the eleven values can call it too; it adds no
  // checks of its own, so nulls pass straight to the constructor.
  public static RealReaderManager newInstance(AuthorizationManager authorizationManager,
      MessagePoster uiHandler, PermissionChecker permissionChecker,
      AndroidVersionProvider versionProvider, MobilePaymentsSdkAnalytics analytics, Resources res,
      Cardreaders cardreaderManager, PairingHelper pairingHelper, Scheduler mainScheduler,
      BtPermissionHolder btPermissionHolder, Application application) {
    return new RealReaderManager(authorizationManager, uiHandler, permissionChecker, versionProvider, analytics, res, cardreaderManager, pairingHelper, mainScheduler, btPermissionHolder, application);
  }
}
