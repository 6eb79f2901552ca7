/*
 * Dagger factory for the ECR enabled preference. get() resolves the RxSharedPreferences provider
 * anew on each call and passes it to EcrAppModule.provideEcrEnabled. The static helper rejects a
 * null result through Preconditions.checkNotNull.
 */
package com.squareup.cdx.cardreaders

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

public class EcrAppModule_ProvideEcrEnabledFactory(
  private val preferences: Provider<RxSharedPreferences>,
) : Factory<Preference<Boolean>> {
  public override fun `get`(): Preference<Boolean> = provideEcrEnabled(preferences.get())

  public companion object {
    // Keeps the provider unresolved; no preferences are read until get().
    @JvmStatic
    public fun create(preferences: Provider<RxSharedPreferences>):
        EcrAppModule_ProvideEcrEnabledFactory =
        EcrAppModule_ProvideEcrEnabledFactory(preferences)

    // Callable without a factory instance.
    @JvmStatic
    public fun provideEcrEnabled(preferences: RxSharedPreferences): Preference<Boolean> =
        Preconditions.checkNotNull(
          EcrAppModule.provideEcrEnabled(preferences),
          "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
