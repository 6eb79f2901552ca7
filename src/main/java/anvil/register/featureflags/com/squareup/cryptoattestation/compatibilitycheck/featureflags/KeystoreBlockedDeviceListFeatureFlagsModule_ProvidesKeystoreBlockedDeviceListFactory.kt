/*
 * Factory for the KeystoreBlockedDeviceList set element. The object is its own single instance, so
 * create returns this. get forwards to the static provides method, which calls the module and
 * passes the result through Preconditions.checkNotNull; a null result throws with the given
 * message.
 */
package anvil.register.featureflags.com.squareup.cryptoattestation.compatibilitycheck.featureflags

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.featureflags.FeatureFlag
import dagger.internal.Factory
import dagger.internal.Preconditions

@StabilityInferred(parameters = 1)
public object KeystoreBlockedDeviceListFeatureFlagsModule_ProvidesKeystoreBlockedDeviceListFactory : Factory<FeatureFlag> {
  public override fun `get`(): FeatureFlag = providesKeystoreBlockedDeviceList()

  @JvmStatic
  public fun create(): KeystoreBlockedDeviceListFeatureFlagsModule_ProvidesKeystoreBlockedDeviceListFactory = this

  @JvmStatic
  public fun providesKeystoreBlockedDeviceList(): FeatureFlag =
      Preconditions.checkNotNull(KeystoreBlockedDeviceListFeatureFlagsModule.providesKeystoreBlockedDeviceList(),
          "Cannot return null from a non-@Nullable @Provides method")
}
