/*
 * Turns scanned QR payment data into create-payment parameters, combining the fixed create-payment
 * properties with the engine's card-reader payments on each call.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.QrPaymentData

internal class QrCreatePaymentParameters(
  private val props: PaymentEngineProperties.CreatePaymentProperties,
  private val engine: RealPaymentEngine
) : (QrPaymentData) -> CreatePaymentParameters {
  override fun invoke(qrPaymentData: QrPaymentData): CreatePaymentParameters {
    // The factory receives QR-scan source data instead of card data, and the engine's
    // cardreaderPayments is read at invoke time rather than at construction.
    return CreatePaymentParameterFactory.toCreatePaymentParameters(
        props,
        engine.cardreaderPayments,
        CreatePaymentParameters.SourceDataParameters.forQrScan(qrPaymentData)
    )
  }
}
