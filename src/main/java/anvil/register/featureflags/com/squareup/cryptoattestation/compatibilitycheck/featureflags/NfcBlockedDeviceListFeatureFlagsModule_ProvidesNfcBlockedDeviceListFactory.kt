/*
 * Factory for the NfcBlockedDeviceList element. The object serves as its own only instance, which
 * create returns. get calls the static provides method, which asks the module and runs the value
 * through Preconditions.checkNotNull, so a null throws with that message.
 */
package anvil.register.featureflags.com.squareup.cryptoattestation.compatibilitycheck.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import dagger.internal.Preconditions

@StabilityInferred(parameters = 1)
public object NfcBlockedDeviceListFeatureFlagsModule_ProvidesNfcBlockedDeviceListFactory : Factory<FeatureFlag> {
  public override fun `get`(): FeatureFlag = providesNfcBlockedDeviceList()

  @JvmStatic
  public fun create(): NfcBlockedDeviceListFeatureFlagsModule_ProvidesNfcBlockedDeviceListFactory = this

  @JvmStatic
  public fun providesNfcBlockedDeviceList(): FeatureFlag =
      Preconditions.checkNotNull(NfcBlockedDeviceListFeatureFlagsModule.providesNfcBlockedDeviceList(),
          "Cannot return null from a non-@Nullable @Provides method")
}
