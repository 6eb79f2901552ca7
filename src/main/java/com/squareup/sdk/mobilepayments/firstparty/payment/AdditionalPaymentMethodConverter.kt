/*
 * Converts an internal manual-entry method into the public keyed method type; any other subclass
 * yields null.
 */
package com.squareup.sdk.mobilepayments.firstparty.payment

import com.squareup.sdk.mobilepayments.payment.AdditionalPaymentMethod

internal object AdditionalPaymentMethodConverter {
  fun InternalAlternatePaymentMethod.toApiMethod(
    enableTrigger: Boolean = true
  ): AdditionalPaymentMethod.KeyedMethod? {
    return when (this) {
      is InternalAlternatePaymentMethod.ManualEntryMethod ->
        AdditionalPaymentMethod.KeyedMethod(
          label = this.label,
          trigger = if (enableTrigger) this.trigger else { {} }
        )
      else -> null
    }
  }
}
