/*
 * Fills the five injectable fields of an existing BootstrapHelper from providers the Dagger
 * component hands to create. injectMembers pulls one value from each provider and passes it to the
 * matching static inject method, which assigns it directly onto the instance. The static methods
 * can also be called on their own, so a component can set a single field without going through the
 * providers. Until injectMembers runs, the helper's fields keep the values they already had.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.dagger.AppScope;
import com.squareup.dagger.ForScope;
import com.squareup.logging.RemoteLogger;
import com.squareup.mortar.MortarCoroutineGlue;
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder;
import com.squareup.sdk.mobilepayments.shared.ScopedManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.util.Set;

import javax.inject.Provider;

import mortar.Scoped;

@QualifierMetadata({
    "com.squareup.sdk.mobilepayments.shared.ScopedManager",
    "com.squareup.dagger.ForScope"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BootstrapHelper_MembersInjector implements MembersInjector<BootstrapHelper> {
  // Supplies the set bound under the ScopedManager qualifier. It has the same type as the next
  // field, so only the qualifier on the matching inject method tells the two sets apart.
  private final Provider<Set<Scoped>> scopedDependenciesProvider;

  // Supplies the set bound under ForScope(AppScope). Swapping it with the field above would still
  // compile, because both are Provider<Set<Scoped>>.
  private final Provider<Set<Scoped>> appScopedDebugDependenciesProvider;

  private final Provider<MortarCoroutineGlue> mortarCoroutineGlueProvider;

  private final Provider<MobilePaymentsSdkAuthenticationHolder> mobilePaymentsSdkAuthenticationHolderProvider;

  private final Provider<RemoteLogger> remoteLoggerProvider;

  // Only stores the providers and resolves no values, so building the injector costs nothing until
  // injectMembers is called.
  public BootstrapHelper_MembersInjector(Provider<Set<Scoped>> scopedDependenciesProvider,
      Provider<Set<Scoped>> appScopedDebugDependenciesProvider,
      Provider<MortarCoroutineGlue> mortarCoroutineGlueProvider,
      Provider<MobilePaymentsSdkAuthenticationHolder> mobilePaymentsSdkAuthenticationHolderProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    this.scopedDependenciesProvider = scopedDependenciesProvider;
    this.appScopedDebugDependenciesProvider = appScopedDebugDependenciesProvider;
    this.mortarCoroutineGlueProvider = mortarCoroutineGlueProvider;
    this.mobilePaymentsSdkAuthenticationHolderProvider = mobilePaymentsSdkAuthenticationHolderProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
  }

  public static MembersInjector<BootstrapHelper> create(
      Provider<Set<Scoped>> scopedDependenciesProvider,
      Provider<Set<Scoped>> appScopedDebugDependenciesProvider,
      Provider<MortarCoroutineGlue> mortarCoroutineGlueProvider,
      Provider<MobilePaymentsSdkAuthenticationHolder> mobilePaymentsSdkAuthenticationHolderProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    return new BootstrapHelper_MembersInjector(scopedDependenciesProvider, appScopedDebugDependenciesProvider, mortarCoroutineGlueProvider, mobilePaymentsSdkAuthenticationHolderProvider, remoteLoggerProvider);
  }

  // Calls get on each provider once per injection, in field order. An unscoped binding therefore
  // gives every injected helper its own value. If a provider throws, the fields before it stay
  // assigned and the ones after it stay untouched.
  @Override
  public void injectMembers(BootstrapHelper instance) {
    injectScopedDependencies(instance, scopedDependenciesProvider.get());
    injectAppScopedDebugDependencies(instance, appScopedDebugDependenciesProvider.get());
    injectMortarCoroutineGlue(instance, mortarCoroutineGlueProvider.get());
    injectMobilePaymentsSdkAuthenticationHolder(instance, mobilePaymentsSdkAuthenticationHolderProvider.get());
    injectRemoteLogger(instance, remoteLoggerProvider.get());
  }

  // The annotations record which BootstrapHelper field this setter writes and which qualified set
  // it expects.
  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.BootstrapHelper.scopedDependencies")
  @ScopedManager
  public static void injectScopedDependencies(BootstrapHelper instance,
      Set<Scoped> scopedDependencies) {
    // A plain assignment with no check, so the field on BootstrapHelper must be visible to this
    // package and a null argument is stored as null.
    instance.scopedDependencies = scopedDependencies;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.BootstrapHelper.appScopedDebugDependencies")
  @ForScope(AppScope.class)
  public static void injectAppScopedDebugDependencies(BootstrapHelper instance,
      Set<Scoped> appScopedDebugDependencies) {
    instance.appScopedDebugDependencies = appScopedDebugDependencies;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.BootstrapHelper.mortarCoroutineGlue")
  public static void injectMortarCoroutineGlue(BootstrapHelper instance,
      MortarCoroutineGlue mortarCoroutineGlue) {
    instance.mortarCoroutineGlue = mortarCoroutineGlue;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.BootstrapHelper.mobilePaymentsSdkAuthenticationHolder")
  public static void injectMobilePaymentsSdkAuthenticationHolder(BootstrapHelper instance,
      MobilePaymentsSdkAuthenticationHolder mobilePaymentsSdkAuthenticationHolder) {
    instance.mobilePaymentsSdkAuthenticationHolder = mobilePaymentsSdkAuthenticationHolder;
  }

  @InjectedFieldSignature("com.squareup.sdk.mobilepayments.BootstrapHelper.remoteLogger")
  public static void injectRemoteLogger(BootstrapHelper instance, RemoteLogger remoteLogger) {
    instance.remoteLogger = remoteLogger;
  }
}
