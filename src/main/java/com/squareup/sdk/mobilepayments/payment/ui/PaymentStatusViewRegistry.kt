package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.workflow1.ui.ViewRegistry

/** The views of the payment screens, shown in the payment activity. */
interface PaymentStatusViewRegistry : ViewRegistry
