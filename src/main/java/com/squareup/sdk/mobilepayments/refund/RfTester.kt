/*
 * Declares one method taking an Android context, amount, payment id and flag.
 */
package com.squareup.sdk.mobilepayments.refund

import android.content.Context
import com.squareup.sdk.mobilepayments.payment.Money

interface RfTester {
  fun doR(context: Context, amount: Money, paymentId: String, isSnpr: Boolean)
}
