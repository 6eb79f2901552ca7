package com.squareup.sdk.mobilepayments.refund

import com.squareup.workflow1.ui.ViewRegistry

/** The views and composables that show the refund's screens. */
interface RefundStatusViewRegistry : ViewRegistry
