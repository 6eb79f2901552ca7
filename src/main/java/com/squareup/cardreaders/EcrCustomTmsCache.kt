package com.squareup.cardreaders

import dagger.internal.Factory

/** A terminal-management system an ECR reader is to be initialized with instead of the default. */
data class EcrCustomTms(val tmsName: String, val tmsData: String)

/** Holds the custom TMS for ECR readers, if one is set. */
interface EcrCustomTmsCache {
  fun getEcrCustomTms(): EcrCustomTms?
}

/** No custom TMS: ECR readers use the default one. */
class NoOpEcrCustomTmsCache : EcrCustomTmsCache {
  override fun getEcrCustomTms(): EcrCustomTms? = null
}

public class NoOpEcrCustomTmsCache_EcrCustomTmsCache_AppScope_BindingModule_d6844c54_ProvideEcrCustomTmsCacheFactory :
  Factory<EcrCustomTmsCache> {
  public override fun `get`(): EcrCustomTmsCache = provideEcrCustomTmsCache()

  public companion object {
    private val INSTANCE =
      NoOpEcrCustomTmsCache_EcrCustomTmsCache_AppScope_BindingModule_d6844c54_ProvideEcrCustomTmsCacheFactory()

    @JvmStatic
    public fun create(): NoOpEcrCustomTmsCache_EcrCustomTmsCache_AppScope_BindingModule_d6844c54_ProvideEcrCustomTmsCacheFactory =
      INSTANCE

    @JvmStatic
    public fun provideEcrCustomTmsCache(): EcrCustomTmsCache = NoOpEcrCustomTmsCache()
  }
}
