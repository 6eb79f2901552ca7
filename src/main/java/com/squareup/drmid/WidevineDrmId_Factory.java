/*
 * Dagger factory that assembles WidevineDrmId from a DrmIdPreference, a MediaDrmHelper, a
 * ThreadEnforcer and an Executor. get resolves the four providers in that order and passes the
 * results to newInstance, which calls the constructor directly. The scope metadata names SingleIn,
 * and the only qualifier it records is Main.
 */
package com.squareup.drmid;

import com.squareup.thread.enforcer.ThreadEnforcer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata("com.squareup.thread.Main")
@DaggerGenerated
public final class WidevineDrmId_Factory implements Factory<WidevineDrmId> {
  private final Provider<DrmIdPreference> drmIdPreferenceProvider;

  private final Provider<MediaDrmHelper> mediaDrmHelperProvider;

  /**
   * The name marks this enforcer as the main-thread one. Its binding key follows the Main
   * qualifier recorded above, not a plain ThreadEnforcer.
   */
  private final Provider<ThreadEnforcer> mainThreadEnforcerProvider;

  /**
   * An unqualified Executor. Which executor arrives here is decided entirely by the component's
   * binding.
   */
  private final Provider<Executor> executorProvider;

  public WidevineDrmId_Factory(
      Provider<DrmIdPreference> drmIdPreferenceProvider,
      Provider<MediaDrmHelper> mediaDrmHelperProvider,
      Provider<ThreadEnforcer> mainThreadEnforcerProvider,
      Provider<Executor> executorProvider) {
    this.drmIdPreferenceProvider = drmIdPreferenceProvider;
    this.mediaDrmHelperProvider = mediaDrmHelperProvider;
    this.mainThreadEnforcerProvider = mainThreadEnforcerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public WidevineDrmId get() {
    // This factory and the MediaDrmHelper each receive a DrmIdPreference. The two are the same
    // object only if the component scopes that binding.
    return newInstance(drmIdPreferenceProvider.get(), mediaDrmHelperProvider.get(), mainThreadEnforcerProvider.get(), executorProvider.get());
  }

  public static WidevineDrmId_Factory create(
      Provider<DrmIdPreference> drmIdPreferenceProvider,
      Provider<MediaDrmHelper> mediaDrmHelperProvider,
      Provider<ThreadEnforcer> mainThreadEnforcerProvider,
      Provider<Executor> executorProvider) {
    return new WidevineDrmId_Factory(drmIdPreferenceProvider, mediaDrmHelperProvider, mainThreadEnforcerProvider, executorProvider);
  }

  public static WidevineDrmId newInstance(DrmIdPreference drmIdPreference,
      MediaDrmHelper mediaDrmHelper, ThreadEnforcer mainThreadEnforcer, Executor executor) {
    return new WidevineDrmId(drmIdPreference, mediaDrmHelper, mainThreadEnforcer, executor);
  }
}
