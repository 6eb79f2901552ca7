package com.squareup.sdk.mobilepayments

import com.squareup.crm.settings.accessibilityapi.ReadPiiForAccessibilityPref
import dagger.Module
import dagger.Provides
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/** Settings of the SDK's Compose screens. */
@Module
object MobilePaymentsSdkComposeModule {
  /** Whether accessibility services may read buyers' personal data aloud; off until turned on. */
  @Provides
  @ReadPiiForAccessibilityPref
  fun provideReadPiiForAccessibilitySetting(preferences: RxSharedPreferences): Preference<Boolean> =
    preferences.getBoolean("read-pii-for-accessibility", false)
}
