/*
 * Supplies the view registry used to render refund screens. It is bound in AppScope as
 * RefundStatusViewRegistry, and every ViewRegistry call is delegated to a registry built from the
 * PIN entry runner, the generic payment status factory and the payment prompt factory.
 */
package com.squareup.sdk.mobilepayments.refund.thirdpartyapi

import com.squareup.dagger.AppScope
import com.squareup.sdk.mobilepayments.marketui.composable.payments.genericPaymentStatusMarketScreenFactory
import com.squareup.sdk.mobilepayments.marketui.composable.payments.PaymentPromptMarketScreenFactory
import com.squareup.sdk.mobilepayments.refund.RefundStatusViewRegistry
import com.squareup.sdk.mobilepayments.shared.ui.PaymentPinEntryLayoutRunner
import com.squareup.workflow1.ui.ViewRegistry
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 *  Class that contains the ViewRegistry that we use throughout the refund workflow.
 */
@ContributesBinding(
  scope = AppScope::class,
  boundType = RefundStatusViewRegistry::class
)
/**
 * A rendering type that none of these three factories handles has no view in this registry.
 */
class RealRefundStatusViewRegistry @Inject constructor() : RefundStatusViewRegistry,
  ViewRegistry by ViewRegistry(
    PaymentPinEntryLayoutRunner,
    genericPaymentStatusMarketScreenFactory,
    PaymentPromptMarketScreenFactory,
  )
