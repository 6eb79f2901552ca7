/*
 * Dagger factory for PosSharedBuyerFeatures. get reads the Features provider at call time and
 * passes the result to newInstance, so each call yields a new instance built on whatever Features
 * the provider returns then.
 */
package com.squareup.features.buyer.impl

import com.squareup.settings.server.Features
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class PosSharedBuyerFeatures_Factory(
  private val features: Provider<Features>
) : Factory<PosSharedBuyerFeatures> {
  override fun get(): PosSharedBuyerFeatures = newInstance(features.get())

  companion object {
    @JvmStatic
    fun create(features: Provider<Features>): PosSharedBuyerFeatures_Factory = PosSharedBuyerFeatures_Factory(features)

    @JvmStatic
    fun newInstance(features: Features): PosSharedBuyerFeatures = PosSharedBuyerFeatures(features)
  }
}
