// Stand-ins for the maker's crypto-attestation library: the list of devices blocked from key provisioning and
// the check whether this device can provision a reader-encryption key.
package com.squareup.cryptoattestation.compatibilitycheck

import android.app.Application
import android.os.Build
import com.google.gson.Gson
import com.squareup.cryptoattestation.compatibilitycheck.featureflags.UseCachedCompatibilityReportFeatureFlag
import com.squareup.featureflags.RealFeatureFlagsClient
import javax.inject.Inject
import mortar.MortarScope
import mortar.Scoped

/** Stand-in for the server-configured list of blocked device models (none here). */
class BlockedDevicesProvider @Inject constructor(private val featureFlagsClient: RealFeatureFlagsClient) {
  fun blockedModels(): Set<String> = emptySet()
}

/** Stand-in for the key-provisioning compatibility check. */
class RealKeyProvisionCompatibilityChecker @Inject constructor(
  private val blockedDevicesProvider: BlockedDevicesProvider,
  private val useCachedReport: UseCachedCompatibilityReportFeatureFlag,
  private val application: Application,
  private val gson: Gson,
) : Scoped {
  /** True when the key store can import keys securely (Android 9+) and this model is not blocked. */
  fun isCompatible(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.MODEL !in blockedDevicesProvider.blockedModels()

  override fun onEnterScope(scope: MortarScope) = Unit

  override fun onExitScope() = Unit
}
