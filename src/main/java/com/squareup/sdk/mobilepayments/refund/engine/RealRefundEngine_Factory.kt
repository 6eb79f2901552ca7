/*
 * Builds RealRefundEngine instances for Dagger from five providers. get() resolves each provider
 * at the moment it is called, so every call receives whatever instances those providers hand out
 * at that time. It then delegates to newInstance, which passes the dependencies to the constructor
 * in one fixed order. create only wraps the providers, and nothing is resolved until get() runs.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.sdk.mobilepayments.services.payment.Base64Encoder
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import dagger.internal.Factory
import javax.inject.Provider

internal class RealRefundEngine_Factory(
    private val createRefundCallWorkflow: Provider<CreateRefundCallWorkflow>,
    private val ebtDestinationWorkflow: Provider<EbtDestinationWorkflow>,
    private val base64Encoder: Provider<Base64Encoder>,
    private val analytics: Provider<MobilePaymentsSdkAnalytics>,
    private val actionFactory: Provider<RefundEngineActionFactory>
) : Factory<RealRefundEngine> {
    /**
     * Providers are resolved in argument order, and a provider that throws stops construction
     * before any engine exists.
     */
    override fun get(): RealRefundEngine {
        return newInstance(
            createRefundCallWorkflow.get(),
            ebtDestinationWorkflow.get(),
            base64Encoder.get(),
            analytics.get(),
            actionFactory.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            createRefundCallWorkflow: Provider<CreateRefundCallWorkflow>,
            ebtDestinationWorkflow: Provider<EbtDestinationWorkflow>,
            base64Encoder: Provider<Base64Encoder>,
            analytics: Provider<MobilePaymentsSdkAnalytics>,
            actionFactory: Provider<RefundEngineActionFactory>
        ): RealRefundEngine_Factory {
            return RealRefundEngine_Factory(
                createRefundCallWorkflow,
                ebtDestinationWorkflow,
                base64Encoder,
                analytics,
                actionFactory
            )
        }

        /**
         * This is the direct construction path that get() shares, and it can also be called with
         * dependencies that are already resolved. The argument order must match the
         * RealRefundEngine constructor.
         */
        @JvmStatic
        fun newInstance(
            createRefundCallWorkflow: CreateRefundCallWorkflow,
            ebtDestinationWorkflow: EbtDestinationWorkflow,
            base64Encoder: Base64Encoder,
            analytics: MobilePaymentsSdkAnalytics,
            actionFactory: RefundEngineActionFactory
        ): RealRefundEngine {
            return RealRefundEngine(
                createRefundCallWorkflow,
                ebtDestinationWorkflow,
                base64Encoder,
                analytics,
                actionFactory
            )
        }
    }
}
