/*
 * Supplies RefundEngineActionFactory instances for injection. get() reads the analytics provider
 * on each call and passes the result to newInstance, so each call builds a new factory. create
 * only wraps the provider.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import dagger.internal.Factory
import javax.inject.Provider

internal class RefundEngineActionFactory_Factory(
  private val analytics: Provider<MobilePaymentsSdkAnalytics>,
) : Factory<RefundEngineActionFactory> {
  public override fun `get`() = newInstance(analytics.get())

  public companion object {
    @JvmStatic
    public fun create(analytics: Provider<MobilePaymentsSdkAnalytics>): RefundEngineActionFactory_Factory
        = RefundEngineActionFactory_Factory(analytics)

    @JvmStatic
    public fun newInstance(analytics: MobilePaymentsSdkAnalytics): RefundEngineActionFactory =
        RefundEngineActionFactory(analytics)
  }
}
