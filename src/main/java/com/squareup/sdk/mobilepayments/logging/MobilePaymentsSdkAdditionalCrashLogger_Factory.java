/*
 * Builds the crash metadata client for Dagger from four providers: the authorization manager, the
 * foreground activity source, the client id and the set of activity names.
 */
package com.squareup.sdk.mobilepayments.logging;

import com.squareup.sdk.mobilepayments.authorization.RealAuthorizationManager;
import com.squareup.util.ForegroundActivityProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkAdditionalCrashLogger_Factory implements Factory<MobilePaymentsSdkAdditionalCrashLogger> {
  private final Provider<RealAuthorizationManager> authorizationManagerProvider;

  private final Provider<ForegroundActivityProvider> foregroundActivityProviderProvider;

  // The client id and the activity names come in as plain String and Set<String> providers and are
  // matched to the constructor by position.
  private final Provider<String> clientIdProvider;

  private final Provider<Set<String>> activityNamesProvider;

  public MobilePaymentsSdkAdditionalCrashLogger_Factory(Provider<RealAuthorizationManager> authorizationManagerProvider, Provider<ForegroundActivityProvider> foregroundActivityProviderProvider, Provider<String> clientIdProvider, Provider<Set<String>> activityNamesProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.foregroundActivityProviderProvider = foregroundActivityProviderProvider;
    this.clientIdProvider = clientIdProvider;
    this.activityNamesProvider = activityNamesProvider;
  }

  @Override
  public MobilePaymentsSdkAdditionalCrashLogger get() {
    // Reads all four providers on each call, so every get() builds a new logger; the logger still
    // reads authorization and foreground state only when metadata is added.
    return newInstance(authorizationManagerProvider.get(), foregroundActivityProviderProvider.get(), clientIdProvider.get(), activityNamesProvider.get());
  }

  // Stores the providers without reading them, so their values are not needed until get().
  public static MobilePaymentsSdkAdditionalCrashLogger_Factory create(Provider<RealAuthorizationManager> authorizationManagerProvider, Provider<ForegroundActivityProvider> foregroundActivityProviderProvider, Provider<String> clientIdProvider, Provider<Set<String>> activityNamesProvider) {
    return new MobilePaymentsSdkAdditionalCrashLogger_Factory(authorizationManagerProvider, foregroundActivityProviderProvider, clientIdProvider, activityNamesProvider);
  }

  // Constructs the logger directly from values already resolved; get() calls this with the four
  // provider results.
  public static MobilePaymentsSdkAdditionalCrashLogger newInstance(RealAuthorizationManager authorizationManager, ForegroundActivityProvider foregroundActivityProvider, String clientId, Set<String> activityNames) {
    return new MobilePaymentsSdkAdditionalCrashLogger(authorizationManager, foregroundActivityProvider, clientId, activityNames);
  }
}
