/*
 * Binds the ECR enabled flag as a Boolean Preference in the app scope, backed by the device
 * settings preferences.
 */
package com.squareup.cdx.cardreaders

import com.squareup.cardreaders.EcrEnabled
import com.squareup.dagger.AppScope
import com.squareup.settings.DeviceSettings
import dagger.Module
import dagger.Provides
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences
import shadow.com.squareup.anvil.annotations.ContributesTo

@Module
@ContributesTo(AppScope::class)
public object EcrAppModule {

  /**
   * Defaults to true, so ECR counts as enabled until something stores false under the key.
   */
  @Provides @EcrEnabled
  public fun provideEcrEnabled(
    @DeviceSettings preferences: RxSharedPreferences
  ): Preference<Boolean> = preferences.getBoolean(ECR_ENABLED, true)

  /**
   * Renaming this key would orphan any value already stored.
   */
  private const val ECR_ENABLED = "ECR_ENABLED"
}
