/*
 * Gathers seven payment screen factories and layout runners into one Workflow ViewRegistry and
 * provides it under the PaymentStatusViewRegistry type, so payment UI can look up how to show each
 * screen.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.dagger.AppScope
import com.squareup.sdk.mobilepayments.marketui.composable.payments.emoneyPaymentStatusMarketScreenFactory
import com.squareup.sdk.mobilepayments.marketui.composable.payments.genericPaymentStatusMarketScreenFactory
import com.squareup.sdk.mobilepayments.marketui.composable.payments.PaymentPromptMarketScreenFactory
import com.squareup.sdk.mobilepayments.marketui.composable.payments.SelectionMarketScreenFactory
import com.squareup.sdk.mobilepayments.shared.ui.PaymentPinEntryLayoutRunner
import com.squareup.workflow1.ui.ViewRegistry
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Anvil binds this class as PaymentStatusViewRegistry in AppScope. Every ViewRegistry call is
 * passed on to the registry built from the list below when each instance is constructed.
 */
@ContributesBinding(scope = AppScope::class, boundType = PaymentStatusViewRegistry::class)
class RealPaymentStatusViewRegistry @Inject constructor() : PaymentStatusViewRegistry, ViewRegistry by ViewRegistry(
    genericPaymentStatusMarketScreenFactory,
    emoneyPaymentStatusMarketScreenFactory,
    PaymentPromptMarketScreenFactory,
    SelectionMarketScreenFactory,
    PaymentPinEntryLayoutRunner,
    ScanQrScreenLayoutRunner,
    TapToPayAnimatingScreenLayoutRunner,
)
